// Host stand-in: the fields of an issue to create. Estimates are given in minutes.
package com.atlassian.jira.issue;

import java.util.List;

public class IssueInputParameters {
    /**
     * Setters write straight into this one Issue, which validateCreate and create then use and
     * key; Jira's parameters only hold the input values.
     */
    private final Issue issue = new Issue();

    public IssueInputParameters setProjectId(Long projectId) {
        issue.projectId = projectId;
        return this;
    }

    public IssueInputParameters setIssueTypeId(String issueTypeId) {
        issue.issueTypeId = issueTypeId;
        return this;
    }

    public IssueInputParameters setSummary(String summary) {
        issue.summary = summary;
        return this;
    }

    public IssueInputParameters setReporterId(String reporterId) {
        issue.reporterId = reporterId;
        return this;
    }

    public IssueInputParameters setAssigneeId(String assigneeId) {
        issue.assigneeId = assigneeId;
        return this;
    }

    public IssueInputParameters setResolutionId(String resolutionId) {
        issue.resolutionId = resolutionId;
        return this;
    }

    public IssueInputParameters setOriginalAndRemainingEstimate(Long originalEstimate, Long remainingEstimate) {
        issue.originalEstimate = originalEstimate * 60;
        issue.setEstimate(remainingEstimate * 60);
        return this;
    }

    public IssueInputParameters addCustomFieldValue(Long customFieldId, String... values) {
        issue.customFieldValues.put(customFieldId, List.of(values));
        return this;
    }

    /** @return the issue that these parameters describe, not yet created. */
    public Issue getIssue() {
        return issue;
    }
}
