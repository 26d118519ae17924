package com.atlassian.jpo.common;

/**
 * Hands out the bridge that fits this host.
 */
public class BridgeProxy<T> {
    private final T bridge;

    protected BridgeProxy(T bridge) {
        this.bridge = bridge;
    }

    public T get() {
        return bridge;
    }
}
