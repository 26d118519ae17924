// Host stand-in: the fields of a work log to create.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.issue.Issue;

import java.util.Date;

public interface WorklogInputParameters {
    Issue getIssue();

    /** @return a duration such as "2h", "30m" or "1h 30m". */
    String getTimeSpent();

    Date getStartDate();
}
