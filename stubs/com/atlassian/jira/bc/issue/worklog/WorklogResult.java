// Host stand-in: a validated work log, or none when the input was invalid.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.worklog.Worklog;

public class WorklogResult {
    private final Worklog worklog;

    WorklogResult(Worklog worklog) {
        this.worklog = worklog;
    }

    public Worklog getWorklog() {
        return worklog;
    }

    public boolean isValid() {
        return worklog != null;
    }
}
