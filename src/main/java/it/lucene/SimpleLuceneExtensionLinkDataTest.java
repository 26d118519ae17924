/*
 * Checks the basic case of the work-item extension's link data for a single issue with no links.
 * An issue with an estimate of 480 gets a 4h worklog. The test expects half progress and a status
 * that is not done.
 */
package it.lucene;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.issue.worklog.WorklogService;
import com.atlassian.jira.config.IssueTypeManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.index.IssueIndexManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jpo.agile.api.customfields.AgileCustomFieldsServiceBridgeProxy;
import com.atlassian.jpo.jira.api.issue.IssueServiceBridgeProxy;
import com.atlassian.plugins.osgi.test.AtlassianPluginsTestRunner;
import com.google.common.collect.Sets;
import com.radiantminds.roadmap.common.data.entities.plans.TrackerType;
import com.radiantminds.roadmap.common.data.entities.workitems.WorkItemExtensionLinkData;
import com.radiantminds.roadmap.common.extensions.workitems.ProgressConfiguration;
import com.radiantminds.roadmap.common.extensions.workitems.WorkItemExtension;
import com.radiantminds.roadmap.common.stats.MonitoredCallResult;
import com.radiantminds.roadmap.jira.common.components.utils.customfields.CustomFieldsService;

import it.BaseIntegrationTest;
import it.login.Login;
import it.login.User;

import java.util.Set;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;

/**
 * Integration test for the Lucene extension provider.
 */
@RunWith(AtlassianPluginsTestRunner.class)
public class SimpleLuceneExtensionLinkDataTest extends BaseLuceneExtensionLinkDataTest {
    public SimpleLuceneExtensionLinkDataTest(IssueServiceBridgeProxy issueServiceBridgeVersionProxy, AgileCustomFieldsServiceBridgeProxy agileCustomFieldsServiceBridgeProxy, CustomFieldsService customFields, IssueTypeManager issueTypeManager, JiraAuthenticationContext authenticationContext, IssueService issueService, IssueIndexManager issueIndexManager, WorklogService worklogService, WorkItemExtension workItemExtension) {
        super(issueServiceBridgeVersionProxy, agileCustomFieldsServiceBridgeProxy, customFields, issueTypeManager, authenticationContext, issueService, issueIndexManager, worklogService, workItemExtension);
    }

    @Test
    @Login(user = User.ADMIN)
    public void testSimpleGet() throws Exception {
        final ApplicationUser user = authenticationContext.getUser();

        // Only getTrackerType is stubbed, returning TimeBased, so the extension is asked for
        // time-based progress.
        final ProgressConfiguration progressConfiguration = Mockito.mock(ProgressConfiguration.class);
        Mockito.when(progressConfiguration.getTrackerType()).thenReturn(TrackerType.TimeBased);

        withProject(new BaseIntegrationTest.Function() {
            @Override
            public void apply(Project project) throws Exception {
                Set<String> issueKeys = Sets.newHashSet();

                // Uses the default issue type and an estimate of 480, with no extra input fields.
                Issue issue = createNewIssue(project, user, 480, IssueInputCallback.NONE);
                // 4h logged against an estimate of 480 gives the expected 0.50 when the estimate
                // counts minutes: 240 of 480.
                createWorklog(issue, "4h");

                issueKeys.add(issue.getKey());

                // Unlike the epic and subtask tests, this query runs without an explicit reindex.
                final MonitoredCallResult<WorkItemExtensionLinkData> monitoredCallResult = workItemExtension.getExtensionLinkData(progressConfiguration, issueKeys);
                WorkItemExtensionLinkData data = monitoredCallResult.getResult();

                // 0.50 is a fraction, not a percent; the tolerance of 0.00001 absorbs
                // floating-point error.
                Assert.assertEquals(data.getProgress(issue.getKey()).getDonePercentage(), 0.50, 0.00001);
                Assert.assertEquals(false, data.getStatusData(issue.getKey()).isDone());
            }
        });
    }

}
