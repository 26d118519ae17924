// Host stand-in: work logged on an issue. Time spent is in seconds.
package com.atlassian.jira.issue.worklog;

import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.user.ApplicationUser;

import java.util.Date;

public class Worklog {
    private final Issue issue;
    private final ApplicationUser author;
    private final long timeSpent;
    /**
     * Author and start date are kept but cannot be read, unlike with Jira's Worklog getters.
     */
    private final Date startDate;

    public Worklog(Issue issue, ApplicationUser author, long timeSpent, Date startDate) {
        this.issue = issue;
        this.author = author;
        this.timeSpent = timeSpent;
        this.startDate = startDate;
    }

    public Issue getIssue() {
        return issue;
    }

    public long getTimeSpent() {
        return timeSpent;
    }
}
