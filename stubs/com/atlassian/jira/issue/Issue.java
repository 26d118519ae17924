// Host stand-in: an issue, in memory. Estimates and time spent are in seconds.
package com.atlassian.jira.issue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Issue {
    Long projectId;
    String issueTypeId;
    String summary;
    String reporterId;
    String assigneeId;
    String resolutionId;
    long originalEstimate;
    final Map<Long, List<String>> customFieldValues = new ConcurrentHashMap<>();
    private Long id;
    private String key;
    private Long parentId;
    private long estimate;
    private long timeSpent;

    Issue() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getSummary() {
        return summary;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getResolutionId() {
        return resolutionId;
    }

    /**
     * Primitive longs default to 0 here; Jira's Issue returns Long estimates and time spent that
     * are null when unset.
     */
    public long getOriginalEstimate() {
        return originalEstimate;
    }

    /** @return the remaining estimate. */
    public long getEstimate() {
        return estimate;
    }

    public void setEstimate(long estimate) {
        this.estimate = estimate;
    }

    public long getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public Map<Long, List<String>> getCustomFieldValues() {
        return customFieldValues;
    }
}
