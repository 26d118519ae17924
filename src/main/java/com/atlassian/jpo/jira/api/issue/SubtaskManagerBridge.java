/*
 * Links a sub-task issue to its parent through the host's sub-task manager, acting as whoever the
 * authentication context holds at the time of the call.
 */
package com.atlassian.jpo.jira.api.issue;

import com.atlassian.jira.config.SubTaskManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.security.JiraAuthenticationContext;

/**
 * Links sub-tasks to their parents as the logged-in user.
 */
public class SubtaskManagerBridge {
    private final SubTaskManager subTaskManager;
    private final JiraAuthenticationContext authenticationContext;

    SubtaskManagerBridge(SubTaskManager subTaskManager, JiraAuthenticationContext authenticationContext) {
        this.subTaskManager = subTaskManager;
        this.authenticationContext = authenticationContext;
    }

    /**
     * The user is read at call time, so the right user must be logged in first, for example
     * through LoginServiceBridge.
     */
    public void createSubTaskIssueLink(Issue parent, Issue subtask) {
        subTaskManager.createSubTaskIssueLink(parent, subtask, authenticationContext.getUser());
    }
}
