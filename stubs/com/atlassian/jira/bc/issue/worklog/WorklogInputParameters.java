// Host stand-in: the fields of a work log to create.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.Issue;

import java.util.Date;

public interface WorklogInputParameters {
    Issue getIssue();

    String getTimeSpent();

    Date getStartDate();
}
