/*
 * Prepares and removes the shared fixtures for plugin integration tests. The constructor looks up
 * platform services and bridge proxies and wraps them in the test utility objects. setUp logs in
 * as the admin, creates the non-admin user and the shared projects, and tearDown deletes them in
 * reverse order. While agile is available, the agile license check is turned off in setUp and back
 * on in tearDown, and a scrum project is also created. Two JUnit rules act on each test: one hands
 * the test's Description to the user switcher, and the other skips a test whose AgileRequirements
 * do not match the current agile state.
 */
package it;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jpo.agile.api.availability.AgileAvailabilityService;
import com.atlassian.jpo.agile.api.availability.DefaultAgileAvailabilityService;
import com.atlassian.jpo.agile.api.license.AgileLicenseServiceBridgeProxy;
import com.atlassian.jpo.agile.api.project.AgileProjectServiceBridgeProxy;
import com.atlassian.jpo.jira.api.issue.IssueServiceBridgeProxy;
import com.atlassian.jpo.jira.api.login.LoginServiceBridgeProxy;
import com.atlassian.jpo.jira.api.project.ProjectServiceBridgeProxy;
import com.atlassian.jpo.jira.api.scheme.SchemeEntityTypeUtilsBridgeProxy;
import com.atlassian.jpo.jira.api.user.UserServiceBridgeProxy;

import it.login.User;
import it.testdata.DefaultProject;
import it.testdata.InvisibleToNonAdminProject;
import it.testdata.ReadOnlyToNonAdminProject;
import it.testdata.ScrumProject;
import it.testutils.IssueUtils;
import it.testutils.PermissionUtils;
import it.testutils.ProjectRoleUtils;
import it.testutils.ProjectUtils;
import it.testutils.UserSwitcher;
import it.testutils.UserUtils;
import it.testutils.VersionUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * Provides functionality to facilitate standard integration tests involving users and projects, as well as
 * agile availability.
 *
 */
public class BaseIntegrationTest {
    /**
     * Used by setUp, tearDown and the agile aware rule; each of them asks isAgileAvailable again
     * instead of keeping the answer.
     */
    private final AgileAvailabilityService agileAvailabilityService;
    private final AgileLicenseServiceBridgeProxy agileLicenseBridgeProxy;

    /**
     * Protected, unlike the other utilities, so subclasses can work with issues directly.
     */
    protected final IssueUtils issueUtils;
    private final PermissionUtils permissionUtils;
    private final ProjectRoleUtils projectRoleUtils;
    private final ProjectUtils projectUtils;
    private final UserSwitcher userSwitcher;
    private final UserUtils userUtils;
    private final VersionUtils versionUtils;

    /**
     * The shared projects are null until setUp runs; scrumProject stays null when agile is
     * unavailable, and getProjectCount relies on that.
     */
    protected InvisibleToNonAdminProject invisibleToNonAdminProject;
    protected ReadOnlyToNonAdminProject readOnlyToNonAdminProject;
    protected ScrumProject scrumProject;

    /**
     * Before each test starts, passes that test's Description to the user switcher, so it can set
     * up users per test.
     */
    @Rule
    public TestRule testWatcher = new TestWatcher() {
        @Override
        protected void starting(final Description usersDescription) {
            userSwitcher.configureUsersForTest(usersDescription);
        }
    };

    @Rule
    public TestRule agileAwareRule = new AgileAwareTestRule();

    /**
     * Only looks up components and builds helpers; no users or projects exist until setUp runs.
     */
    public BaseIntegrationTest() {
        AgileProjectServiceBridgeProxy agileProjectBridgeProxy = ComponentAccessor
                .getOSGiComponentInstanceOfType(AgileProjectServiceBridgeProxy.class);
        IssueService issueService = ComponentAccessor.getIssueService();
        IssueServiceBridgeProxy issueServiceBridgeProxy = ComponentAccessor
                .getOSGiComponentInstanceOfType(IssueServiceBridgeProxy.class);
        JiraAuthenticationContext authenticationContext = ComponentAccessor.getJiraAuthenticationContext();
        LoginServiceBridgeProxy loginServiceBridgeProxy = ComponentAccessor
                .getOSGiComponentInstanceOfType(LoginServiceBridgeProxy.class);
        PermissionSchemeManager permissionSchemeManager = ComponentAccessor.getPermissionSchemeManager();
        ProjectRoleService projectRoleService = ComponentAccessor
                .getComponent(ProjectRoleService.class);
        ProjectService projectService = ComponentAccessor
                .getComponent(ProjectService.class);
        ProjectServiceBridgeProxy projectServiceBridgeProxy = ComponentAccessor
                .getOSGiComponentInstanceOfType(ProjectServiceBridgeProxy.class);
        SchemeEntityTypeUtilsBridgeProxy schemeEntityTypeUtilsBridgeProxy =
                ComponentAccessor.getOSGiComponentInstanceOfType(SchemeEntityTypeUtilsBridgeProxy.class);
        UserManager userManager = ComponentAccessor.getUserManager();
        UserServiceBridgeProxy userServiceBridgeProxy = ComponentAccessor
                .getOSGiComponentInstanceOfType(UserServiceBridgeProxy.class);
        VersionManager versionManager = ComponentAccessor.getVersionManager();

        // Availability comes from the plugin accessor, while licensing goes through the OSGi
        // bridge proxy below.
        agileAvailabilityService = new DefaultAgileAvailabilityService(ComponentAccessor.getPluginAccessor());
        agileLicenseBridgeProxy = ComponentAccessor
                .getOSGiComponentInstanceOfType(AgileLicenseServiceBridgeProxy.class);

        issueUtils = new IssueUtils(issueService, issueServiceBridgeProxy);
        permissionUtils = new PermissionUtils(permissionSchemeManager, schemeEntityTypeUtilsBridgeProxy);
        projectRoleUtils = new ProjectRoleUtils(projectRoleService);
        projectUtils = new ProjectUtils(agileProjectBridgeProxy, projectServiceBridgeProxy, projectService);
        userSwitcher = new UserSwitcher(userManager, loginServiceBridgeProxy, authenticationContext);
        userUtils = new UserUtils(userServiceBridgeProxy, userManager);
        versionUtils = new VersionUtils(versionManager);
    }

    @BeforeClass
    public void setUp() throws Exception {
        // Turns off the license check so the setup below works on an unlicensed agile install;
        // tearDown turns it back on.
        if (agileAvailabilityService.isAgileAvailable()) {
            agileLicenseBridgeProxy.get().setCheckEnabled(false);
        }

        // The admin login must come first, because getCurrentUser() is passed as the acting user
        // for every creation below.
        userSwitcher.login(User.ADMIN);

        userUtils.createUser(User.NON_ADMIN, getCurrentUser());

        invisibleToNonAdminProject = new InvisibleToNonAdminProject(projectUtils, versionUtils, projectRoleUtils, getCurrentUser());
        readOnlyToNonAdminProject = new ReadOnlyToNonAdminProject(projectUtils, versionUtils, permissionUtils, getCurrentUser());
        // The scrum project needs agile, so it is created only when agile is available.
        if (agileAvailabilityService.isAgileAvailable()) {
            scrumProject = new ScrumProject(projectUtils, userUtils, issueUtils, getCurrentUser());
        }
    }

    @AfterClass
    public void tearDown() throws Exception {
        // Logs in as admin again, because tests may have switched to another user.
        userSwitcher.login(User.ADMIN);
        if (agileAvailabilityService.isAgileAvailable()) {
            scrumProject.delete();
        }
        // The projects are deleted before the non-admin user, which is the reverse of their
        // creation order.
        readOnlyToNonAdminProject.delete();
        invisibleToNonAdminProject.delete();

        userUtils.deleteUser(User.NON_ADMIN, getCurrentUser());
        if (agileAvailabilityService.isAgileAvailable()) {
            agileLicenseBridgeProxy.get().setCheckEnabled(true);
        }
    }

    /**
     * Creates the project as the project creation user, then switches to the base user before
     * running the test. The finally block deletes the project even if the test throws, under
     * whichever user is logged in at that point. If the project constructor itself fails, project
     * stays null and nothing is deleted.
     */
    protected void withProject(final Function test) throws Exception {
        DefaultProject project = null;

        try {
            userSwitcher.loginAsProjectCreationUser();
            project = new DefaultProject(projectUtils, getCurrentUser());
            userSwitcher.loginAsBaseUser();

            test.apply(project.getProject());
        } finally {
            if (project != null) {
                project.delete();
            }
        }
    }

    /**
     * Counts the shared projects that exist. For example, after setUp without agile this returns
     * 2, and with agile it returns 3.
     */
    protected int getProjectCount() {
        int projectCount = 0;

        if (invisibleToNonAdminProject != null) {
            projectCount++;
        }

        if (readOnlyToNonAdminProject != null) {
            projectCount++;
        }

        if (scrumProject != null) {
            projectCount++;
        }

        return projectCount;
    }

    /**
     * @return the user that is currently logged in as returned by the user switcher.
     */
    protected ApplicationUser getCurrentUser() {
        return userSwitcher.getCurrentUser();
    }

    /**
     * Implements the agile aware test rule: a test only runs when its agile requirements are met.
     */
    private class AgileAwareTestRule implements TestRule {
        /**
         * Wraps each test statement so that the requirement check runs at evaluation time, after
         * setUp has run.
         */
        @Override
        public Statement apply(final Statement base, final Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    AgileRequirements agileRequirements = description.getAnnotation(AgileRequirements.class);
                    // An unannotated test always runs. When the requirements are not met, evaluate
                    // returns without running the base statement, so JUnit reports the test as
                    // passed rather than ignored.
                    if (agileRequirements == null || isAgileRequirementMet(agileRequirements)) {
                        base.evaluate();
                    }
                }

                private boolean isAgileRequirementMet(final AgileRequirements agileRequirements) throws Exception {
                    // The installed flag must equal the actual availability, so installed = false
                    // demands that agile be absent.
                    boolean installedRequirementMet =
                            agileRequirements.installed() == agileAvailabilityService.isAgileAvailable();
                    // With agile absent, the license part counts as met, so licensed has no effect
                    // there. For example, installed = false and licensed = true runs whenever
                    // agile is missing.
                    boolean licensedRequirementMet = true;

                    if (agileAvailabilityService.isAgileAvailable()) {
                        licensedRequirementMet =
                                agileRequirements.licensed() == agileLicenseBridgeProxy.get().isLicensed();
                    }

                    return installedRequirementMet && licensedRequirementMet;
                }
            };
        }
    }

    /**
     * The callback for withProject; it receives the temporary project and may throw any exception,
     * which withProject passes on after the cleanup.
     */
    protected interface Function {
        void apply(Project project) throws Exception;
    }
}
