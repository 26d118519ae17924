/*
 * Supplies shared fixtures for integration tests of a work-item extension's link data by holding
 * injected Jira and plugin services and building issues and worklogs through them. Subclasses pass
 * every service up through the constructor. Their tests then call createNewIssue to make issues
 * with given estimates and createWorklog to log time against them, and query workItemExtension for
 * the resulting progress. Issue creation runs in a fixed order: defaults are set, the caller's
 * IssueInputCallback adjusts the parameters, and then the issue is validated and created as the
 * given user.
 */
package it.lucene;

import com.atlassian.jira.bc.JiraServiceContext;
import com.atlassian.jira.bc.JiraServiceContextImpl;
import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.issue.worklog.WorklogInputParameters;
import com.atlassian.jira.bc.issue.worklog.WorklogInputParametersImpl;
import com.atlassian.jira.bc.issue.worklog.WorklogResult;
import com.atlassian.jira.bc.issue.worklog.WorklogService;
import com.atlassian.jira.config.IssueTypeManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.issue.index.IssueIndexManager;
import com.atlassian.jira.issue.worklog.Worklog;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jpo.agile.api.customfields.AgileCustomFieldsServiceBridgeProxy;
import com.atlassian.jpo.jira.api.issue.IssueServiceBridgeProxy;
import com.radiantminds.roadmap.common.extensions.workitems.WorkItemExtension;
import com.radiantminds.roadmap.jira.common.components.utils.customfields.CustomFieldsService;

import it.BaseIntegrationTest;

import java.util.Date;

public abstract class BaseLuceneExtensionLinkDataTest extends BaseIntegrationTest {
    /**
     * Package-private final fields, so subclasses in this package use the services directly; all
     * of them are set once by the constructor.
     */
    final IssueServiceBridgeProxy issueServiceBridgeVersionProxy;
    final AgileCustomFieldsServiceBridgeProxy agileCustomFieldsServiceBridgeProxy;
    final CustomFieldsService customFields;
    final IssueTypeManager issueTypeManager;
    final JiraAuthenticationContext authenticationContext;
    final IssueService issueService;
    final IssueIndexManager issueIndexManager;
    final WorklogService worklogService;
    final WorkItemExtension workItemExtension;

    public BaseLuceneExtensionLinkDataTest(IssueServiceBridgeProxy issueServiceBridgeVersionProxy,
                                           AgileCustomFieldsServiceBridgeProxy agileCustomFieldsServiceBridgeProxy, CustomFieldsService customFields,
                                           IssueTypeManager issueTypeManager, JiraAuthenticationContext authenticationContext,
                                           IssueService issueService, IssueIndexManager issueIndexManager, WorklogService worklogService,
                                           WorkItemExtension workItemExtension) {
        this.issueServiceBridgeVersionProxy = issueServiceBridgeVersionProxy;
        this.agileCustomFieldsServiceBridgeProxy = agileCustomFieldsServiceBridgeProxy;
        this.customFields = customFields;
        this.issueTypeManager = issueTypeManager;
        this.authenticationContext = authenticationContext;
        this.issueService = issueService;
        this.issueIndexManager = issueIndexManager;
        this.worklogService = worklogService;
        this.workItemExtension = workItemExtension;
    }

    /**
     * Logs timeString, Jira duration text such as "2h", against issue as the current authenticated
     * user, with a start date of now. The validation result is handed straight to the create call,
     * which also lowers the issue's remaining estimate by the logged time.
     */
    Worklog createWorklog(Issue issue, String timeString) {
        JiraServiceContext jiraServiceContext = new JiraServiceContextImpl(authenticationContext.getUser());
        WorklogInputParameters worklogInputParameters = WorklogInputParametersImpl
                .issue(issue)
                .timeSpent(timeString)
                .startDate(new Date())
                .build();
        WorklogResult createValidationResult = worklogService.validateCreate(jiraServiceContext, worklogInputParameters);
        return worklogService.createAndAutoAdjustRemainingEstimate(jiraServiceContext, createValidationResult, true);
    }

    Issue createNewIssue(Project project, ApplicationUser user, long estimate, IssueInputCallback inputCallback) {
        // Uses whichever issue type getIssueTypes yields first; if that collection is empty,
        // next() throws NoSuchElementException.
        return createNewIssue(project, user, estimate, issueTypeManager.getIssueTypes().iterator().next().getId(), inputCallback);
    }

    Issue createNewIssue(Project project, ApplicationUser user, long estimate, String issueTypeId, IssueInputCallback inputCallback) {
        IssueInputParameters inputParameters = issueService.newIssueInputParameters();
        inputParameters.setProjectId(project.getId());
        inputParameters.setIssueTypeId(issueTypeId);
        inputParameters.setReporterId(user.getKey());
        inputParameters.setAssigneeId(user.getKey());
        inputParameters.setSummary("Test Issue");
        // estimate becomes both the original and the remaining estimate. The subclasses pair 480
        // with 4h logged and expect half done, which matches minutes: 480 minutes is 8h.
        inputParameters.setOriginalAndRemainingEstimate(estimate, estimate);

        // The callback runs after the defaults, so it can override any of them or add custom field
        // values before validation.
        inputCallback.apply(inputParameters);

        // Validation and creation go through the bridge proxy's service, while the injected
        // issueService only supplies the empty parameter object.
        IssueService.CreateValidationResult createValidationResult = issueServiceBridgeVersionProxy.get().validateCreate(user, inputParameters);
        IssueService.IssueResult issueResult = issueServiceBridgeVersionProxy.get().create(user, createValidationResult);
        return issueResult.getIssue();
    }

    /**
     * Hook that lets a test add to or change the input parameters before an issue is validated;
     * NONE leaves them untouched.
     */
    interface IssueInputCallback {
        void apply(IssueInputParameters inputParameters);

        // Convenience no-op implementation
        IssueInputCallback NONE = new IssueInputCallback() {
            @Override
            public void apply(IssueInputParameters inputParameters) {
                // nop
            }
        };
    }
}
