/*
 * Checks that a parent issue's full progress includes time logged on its subtask, while its own
 * progress does not. A parent with estimate 0 gets a subtask with an estimate of 240, and the two
 * are linked as parent and subtask. Then 2h is logged on the subtask, and after reindexing only
 * the parent key is queried. The expected result is own progress 0, full progress 0.5 and a parent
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
import com.atlassian.jpo.jira.api.issue.SubtaskManagerBridgeProxy;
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
public class SubtaskLuceneExtensionLinkDataTest extends BaseLuceneExtensionLinkDataTest {

    /**
     * Extra service that only this test needs, used to link the subtask to its parent; it is
     * injected alongside the base-class services.
     */
    private final SubtaskManagerBridgeProxy subtaskManagerBridgeProxy;

    /**
     * Takes the subtask bridge as its third argument, in addition to everything the base
     * constructor needs, and keeps it for the test.
     */
    public SubtaskLuceneExtensionLinkDataTest(IssueServiceBridgeProxy issueServiceBridgeVersionProxy, AgileCustomFieldsServiceBridgeProxy agileCustomFieldsServiceBridgeProxy, SubtaskManagerBridgeProxy subtaskManagerBridgeProxy, CustomFieldsService customFields, IssueTypeManager issueTypeManager, JiraAuthenticationContext authenticationContext, IssueService issueService, IssueIndexManager issueIndexManager, WorklogService worklogService, WorkItemExtension workItemExtension) {
        super(issueServiceBridgeVersionProxy, agileCustomFieldsServiceBridgeProxy, customFields, issueTypeManager, authenticationContext, issueService, issueIndexManager, worklogService, workItemExtension);
        this.subtaskManagerBridgeProxy = subtaskManagerBridgeProxy;
    }

    @Test
    @Login(user = User.ADMIN)
    public void testSubtaskGet() throws Exception {
        final ApplicationUser user = authenticationContext.getUser();

        // Only getTrackerType is stubbed, returning TimeBased, so the extension is asked for
        // time-based progress.
        final ProgressConfiguration progressConfiguration = Mockito.mock(ProgressConfiguration.class);
        Mockito.when(progressConfiguration.getTrackerType()).thenReturn(TrackerType.TimeBased);

        withProject(new BaseIntegrationTest.Function() {
            @Override
            public void apply(Project project) throws Exception {
                Set<String> issueKeys = Sets.newHashSet();

                // The parent has estimate 0, so any progress it reports must come from the
                // subtask.
                Issue parent = createNewIssue(project, user, 0, IssueInputCallback.NONE);
                // The subtask is created under the parent's id with an estimate of 240 and the
                // summary "Subtask".
                Issue subtask = issueUtils.createSubtaskInProject(project, user, parent.getId(), 240, "Subtask");
                // Links the two issues as parent and subtask, so the parent can be related to the
                // subtask's time.
                subtaskManagerBridgeProxy.get().createSubTaskIssueLink(parent, subtask);

                // 2h against an estimate of 240 yields the expected full progress of 0.5, that is
                // 120 of 240 in minutes.
                createWorklog(subtask, "2h");

                // Each issue is reindexed on its own and then the whole index is rebuilt, so the
                // link and the worklog are both indexed before the query.
                issueIndexManager.reIndex(parent);
                issueIndexManager.reIndex(subtask);
                issueIndexManager.reIndexAll();

                issueKeys.add(parent.getKey());

                final MonitoredCallResult<WorkItemExtensionLinkData> monitoredCallResult = workItemExtension.getExtensionLinkData(progressConfiguration, issueKeys);
                WorkItemExtensionLinkData data = monitoredCallResult.getResult();

                // Full progress must first be present before its value is compared.
                Assert.assertNotNull(data.getFullProgress(parent.getKey()));
                // 0 for own progress and 0.5 for full progress show that the subtask's time is
                // counted only in full progress.
                Assert.assertEquals(0, data.getProgress(parent.getKey()).getDonePercentage(), 0.00001);
                Assert.assertEquals(0.5, data.getFullProgress(parent.getKey()).getDonePercentage(), 0.00001);
                Assert.assertEquals(false, data.getStatusData(parent.getKey()).isDone());
            }
        });
    }

}
