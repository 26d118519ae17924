/*
 * Checks that an epic's progress reported by the work-item extension counts time logged on a story
 * linked to it. The test makes an epic with no estimate and a story with an estimate of 240, 2h
 * logged and an epic link to the epic. It reindexes everything and then queries only the epic's
 * key. It expects the epic's own progress to be 0, its full progress, which includes the story, to
 * be 0.5, and the epic not to be done.
 */
package it.lucene;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.issue.worklog.WorklogService;
import com.atlassian.jira.config.IssueTypeManager;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.issue.index.IssueIndexManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jpo.agile.api.customfields.AgileCustomFields;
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

import it.AgileRequirements;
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
public class EpicStoryLuceneExtensionLinkDataTest extends BaseLuceneExtensionLinkDataTest {
    public EpicStoryLuceneExtensionLinkDataTest(IssueServiceBridgeProxy issueServiceBridgeVersionProxy, AgileCustomFieldsServiceBridgeProxy agileCustomFieldsServiceBridgeProxy, CustomFieldsService customFields, IssueTypeManager issueTypeManager, JiraAuthenticationContext authenticationContext, IssueService issueService, IssueIndexManager issueIndexManager, WorklogService worklogService, WorkItemExtension workItemExtension) {
        super(issueServiceBridgeVersionProxy, agileCustomFieldsServiceBridgeProxy, customFields, issueTypeManager, authenticationContext, issueService, issueIndexManager, worklogService, workItemExtension);
    }

    /**
     * Annotated to require agile installed but unlicensed and to log in as ADMIN; the user is then
     * read back from the authentication context.
     */
    @Test
    @AgileRequirements(installed = true, licensed = false)
    @Login(user = User.ADMIN)
    public void testEpicStory() throws Exception {
        final ApplicationUser user = authenticationContext.getUser();

        // Only getTrackerType is stubbed, returning TimeBased, so the extension is asked for
        // time-based progress; any other call returns Mockito defaults.
        final ProgressConfiguration progressConfiguration = Mockito.mock(ProgressConfiguration.class);
        Mockito.when(progressConfiguration.getTrackerType()).thenReturn(TrackerType.TimeBased);

        // The epic issue type comes from the agile data, while the epic label and epic link field
        // ids come from the agile custom fields; both are resolved before the project exists.
        final String epicIssueType = customFields.getJiraAgileData().getEpicIssueTypeId();
        final AgileCustomFields agileCustomFields = agileCustomFieldsServiceBridgeProxy.get().getCustomFields();

        withProject(new BaseIntegrationTest.Function() {
            @Override
            public void apply(Project project) throws Exception {
                Set<String> issueKeys = Sets.newHashSet();

                // The epic gets estimate 0 and an epic label value, so any time-based progress
                // credited to it must come from the story.
                final Issue epic = createNewIssue(project, user, 0, epicIssueType, new IssueInputCallback() {
                    @Override
                    public void apply(IssueInputParameters inputParameters) {
                        inputParameters.addCustomFieldValue(agileCustomFields.getEpicLabelField().getIdAsLong(), "You want it all");
                    }
                });

                // The story uses the default issue type and an estimate of 240; setting the epic
                // link field to the epic's key ties it to the epic.
                Issue story = createNewIssue(project, user, 240, new IssueInputCallback() {
                    @Override
                    public void apply(IssueInputParameters inputParameters) {
                        inputParameters.addCustomFieldValue(agileCustomFields.getEpicLinkField().getIdAsLong(), String.valueOf(epic.getKey()));
                    }
                });

                // 2h spent against an estimate of 240 gives the expected full progress of 0.5,
                // that is 120 of 240 when the estimate is read as minutes.
                createWorklog(story, "2h");

                // Reindexes everything after both issues and the worklog exist, so the index
                // reflects the epic link and the logged time before the query runs.
                issueIndexManager.reIndexAll();

                // Only the epic key is queried, so the story's time can reach the result only
                // through the link.
                issueKeys.add(epic.getKey());

                final MonitoredCallResult<WorkItemExtensionLinkData> monitoredCallResult = workItemExtension.getExtensionLinkData(progressConfiguration, issueKeys);
                WorkItemExtensionLinkData data = monitoredCallResult.getResult();

                // Own progress of 0.0 against full progress of 0.5 shows that the story's worklog
                // is counted only in full progress.
                Assert.assertEquals(data.getProgress(epic.getKey()).getDonePercentage(), 0.0, 0.00001);
                Assert.assertEquals(data.getFullProgress(epic.getKey()).getDonePercentage(), 0.5, 0.00001);
                Assert.assertEquals(false, data.getStatusData(epic.getKey()).isDone());
            }
        });
    }

}
