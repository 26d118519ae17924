// Host stand-in: logs work on issues, adjusting their estimates and index.
package com.atlassian.jira.bc.issue.worklog;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.index.IssueIndexManager;
import com.atlassian.jira.issue.worklog.Worklog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorklogService {
    private static final Pattern DURATION_PART = Pattern.compile("(\\d+)([hm])");

    /** @return a result that is invalid when the time spent is no duration such as "2h 30m". */
    public WorklogResult validateCreate(JiraServiceContext context, WorklogInputParameters parameters) {
        long seconds = 0;
        for (String part : parameters.getTimeSpent().trim().split("\\s+")) {
            Matcher matcher = DURATION_PART.matcher(part);
            if (!matcher.matches()) {
                return new WorklogResult(null);
            }
            seconds += Long.parseLong(matcher.group(1)) * (matcher.group(2).equals("h") ? 3600 : 60);
        }
        return new WorklogResult(new Worklog(parameters.getIssue(), context.getLoggedInUser(), seconds, parameters.getStartDate()));
    }

    /** Adds the work to the issue's time spent and takes it off its remaining estimate, not below 0. */
    public Worklog createAndAutoAdjustRemainingEstimate(JiraServiceContext context, WorklogResult result, boolean dispatchEvent) {
        if (!result.isValid()) {
            throw new IllegalStateException("Invalid work log");
        }
        Worklog worklog = result.getWorklog();
        Issue issue = worklog.getIssue();
        issue.setTimeSpent(issue.getTimeSpent() + worklog.getTimeSpent());
        issue.setEstimate(Math.max(0, issue.getEstimate() - worklog.getTimeSpent()));
        ComponentAccessor.getComponent(IssueIndexManager.class).reIndex(issue);
        return worklog;
    }
}
