// Host stand-in: the fields of a work log to create, built in steps.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.Issue;

import java.util.Date;

public class WorklogInputParametersImpl implements WorklogInputParameters {
    private final Issue issue;
    private String timeSpent;
    private Date startDate;

    private WorklogInputParametersImpl(Issue issue) {
        this.issue = issue;
    }

    public static WorklogInputParametersImpl issue(Issue issue) {
        return new WorklogInputParametersImpl(issue);
    }

    public WorklogInputParametersImpl timeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
        return this;
    }

    public WorklogInputParametersImpl startDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * Returns this object, so later setters still change it; Jira's builder builds a separate one.
     */
    public WorklogInputParameters build() {
        return this;
    }

    @Override
    public Issue getIssue() {
        return issue;
    }

    @Override
    public String getTimeSpent() {
        return timeSpent;
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }
}
