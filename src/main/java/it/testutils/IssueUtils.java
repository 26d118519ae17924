/*
 * Creates issues and sub-tasks for tests. Input parameters come from the injected IssueService,
 * then are validated and created through the service the bridge proxy returns, with the reporter
 * also set as assignee.
 */
package it.testutils;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.config.SubTaskManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jpo.jira.api.issue.IssueServiceBridgeProxy;

public class IssueUtils {
    private final IssueService issueService;
    private final IssueServiceBridgeProxy issueServiceBridgeProxy;

    public IssueUtils(IssueService issueService, IssueServiceBridgeProxy issueServiceBridgeProxy) {
        this.issueService = issueService;
        this.issueServiceBridgeProxy = issueServiceBridgeProxy;
    }

    /**
     * Uses the fixed issue type id "1" and returns nothing.
     */
    public void createIssueInProject(Project project, ApplicationUser reporter, String summary) {
        IssueInputParameters createIssue = issueService.newIssueInputParameters()
                .setProjectId(project.getId())
                .setIssueTypeId("1")
                .setSummary(summary)
                .setReporterId(reporter.getName())
                .setAssigneeId(reporter.getName());

        IssueService.CreateValidationResult createValidationResult = issueServiceBridgeProxy.get().validateCreate(reporter, createIssue);
        // Create consumes the result of the validation call above, so validation has to run first.
        issueServiceBridgeProxy.get().create(reporter, createValidationResult);
    }

    public Issue createSubtaskInProject(Project project, ApplicationUser reporter, long parentId, long estimate, String summary) {
        SubTaskManager subTaskManager = ComponentAccessor.getSubTaskManager();

        // Takes the first sub-task issue type the manager lists, and next() throws
        // NoSuchElementException if there is none. The same estimate becomes both original and
        // remaining, so 3600 gives 3600 for each.
        IssueInputParameters createSubtask = issueService.newIssueInputParameters()
                .setProjectId(project.getId())
                .setIssueTypeId(subTaskManager.getSubTaskIssueTypeObjects().iterator().next().getId())
                .setSummary(summary)
                .setReporterId(reporter.getName())
                .setAssigneeId(reporter.getName())
                .setOriginalAndRemainingEstimate(estimate, estimate);

        // The parent is passed by id here rather than through the parameters.
        IssueService.CreateValidationResult createValidationResult = issueServiceBridgeProxy.get()
                .validateSubTaskCreate(reporter, parentId, createSubtask);

        // The created sub-task is read from this result and returned.
        IssueService.IssueResult result = issueServiceBridgeProxy.get().create(reporter, createValidationResult);
        return result.getIssue();
    }
}
