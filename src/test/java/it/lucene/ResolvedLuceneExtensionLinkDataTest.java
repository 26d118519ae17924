/*
 * Checks that the work item extension reports an issue as done when the issue was created with a
 * resolution set. The issue service indexes the issue, including its resolution, when it creates
 * it, and the extension's status data is then read for that key. withProject supplies a throwaway
 * project for the issue.
 */
package it.lucene;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.plugins.osgi.test.AtlassianPluginsTestRunner;
import com.radiantminds.roadmap.common.data.entities.plans.TrackerType;
import com.radiantminds.roadmap.common.extensions.workitems.WorkItemExtension;

import it.BaseIntegrationTest;

import java.util.Set;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A resolved issue's status data counts as done.
 */
@RunWith(AtlassianPluginsTestRunner.class)
public class ResolvedLuceneExtensionLinkDataTest extends BaseIntegrationTest {
    private final IssueService issueService;
    private final WorkItemExtension workItemExtension;

    public ResolvedLuceneExtensionLinkDataTest(IssueService issueService, WorkItemExtension workItemExtension) {
        this.issueService = issueService;
        this.workItemExtension = workItemExtension;
    }

    @Test
    public void testResolvedIsDone() throws Exception {
        withProject(project -> {
            IssueInputParameters resolved = issueService.newIssueInputParameters().setProjectId(project.getId())
                    .setIssueTypeId("1").setSummary("Resolved").setResolutionId("1");
            // The validation result goes to create without a validity check; an invalid result
            // makes the stub's create throw IllegalStateException, which fails the test at this
            // line.
            String key = issueService.create(getCurrentUser(), issueService.validateCreate(getCurrentUser(), resolved)).getIssue().getKey();
            // The tracker type is supplied as a lambda returning TimeBased, and the key set holds
            // just the new issue, whose own key is then used to read the status data.
            Assert.assertTrue(workItemExtension.getExtensionLinkData(() -> TrackerType.TimeBased, Set.of(key))
                    .getResult().getStatusData(key).isDone());
        });
    }
}
