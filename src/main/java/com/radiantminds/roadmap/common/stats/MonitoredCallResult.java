package com.radiantminds.roadmap.common.stats;

/**
 * The result of a call whose duration is monitored.
 */
public class MonitoredCallResult<T> {
    private final T result;

    public MonitoredCallResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
