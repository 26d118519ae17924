/*
 * Checks the shared fixture that these integration tests inherit. It asserts that three projects
 * exist up front and that tests run as the non-admin user unless a Login annotation names another.
 * It asserts that withProject deletes its throwaway project even when the body throws, and that
 * the issue helpers link a sub-task to its parent. The plugin test runner injects the project and
 * issue services through the constructor, so the tests can check results without relying on the
 * fixture's own helpers.
 */
package it;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.project.Project;
import com.atlassian.plugins.osgi.test.AtlassianPluginsTestRunner;

import it.login.Login;
import it.login.User;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The fixture with the agile app installed: shared projects, users per test, throwaway projects
 * and the issue helpers.
 */
@RunWith(AtlassianPluginsTestRunner.class)
public class BaseIntegrationFixtureTest extends BaseIntegrationTest {
    private final ProjectService projectService;
    private final IssueService issueService;

    /**
     * The runner passes these host services as constructor arguments, and the tests use them to
     * look projects and issues up directly.
     */
    public BaseIntegrationFixtureTest(ProjectService projectService, IssueService issueService) {
        this.projectService = projectService;
        this.issueService = issueService;
    }

    @Test
    public void testSharedProjectsAndBaseUser() {
        Assert.assertEquals(3, getProjectCount());
        Assert.assertEquals(User.NON_ADMIN.getUsername(), getCurrentUser().getName());
    }

    @Test
    @Login(user = User.ADMIN)
    public void testLoginAnnotation() {
        Assert.assertEquals(User.ADMIN.getUsername(), getCurrentUser().getName());
    }

    @Test
    public void testWithProjectDeletesProjectWhenBodyThrows() throws Exception {
        // A lambda can only capture effectively final locals, so a one-element array carries the
        // project out of the body to the catch block.
        Project[] used = new Project[1];
        try {
            withProject(project -> {
                used[0] = project;
                throw new IllegalStateException("body fails");
            });
            // Reached only if withProject swallows the body's exception instead of letting it
            // propagate.
            Assert.fail("The body's exception must come through");
        } catch (IllegalStateException expected) {
            // The project must already be gone when the exception arrives here; the in-memory
            // project service returns null for an id that has been removed.
            Assert.assertNull(projectService.getProjectById(used[0].getId()));
        }
    }

    @Test
    public void testIssueAndSubtask() throws Exception {
        withProject(project -> {
            issueUtils.createIssueInProject(project, getCurrentUser(), "Parent");
            // The helper's return value is not kept, so the parent is found by scanning every
            // issue for this project's id; findFirst gets the right one only while the throwaway
            // project holds no other issue.
            Issue parent = issueService.getIssues().stream()
                    .filter(issue -> issue.getProjectId().equals(project.getId())).findFirst().get();
            Issue subtask = issueUtils.createSubtaskInProject(project, getCurrentUser(), parent.getId(), 60, "Sub-task");
            // Only the parent link is checked, not the sub-task's project or type.
            Assert.assertEquals(parent.getId(), subtask.getParentId());
        });
    }
}
