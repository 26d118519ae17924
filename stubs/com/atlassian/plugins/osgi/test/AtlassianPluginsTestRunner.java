// Stand-in for the host's plugin test runner: starts the in-memory host once per JVM, loads the
// add-on from its plugin descriptor, and runs a test class on one instance built like the add-on's
// components, each constructor argument the registered component of its type.
package com.atlassian.plugins.osgi.test;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.bc.issue.worklog.WorklogService;
import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.config.IssueTypeManager;
import com.atlassian.jira.config.SubTaskManager;
import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jira.issue.index.IssueIndexManager;
import com.atlassian.jira.license.PluginLicenseService;
import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.plugin.PluginAccessor;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.internal.runners.statements.Fail;
import org.junit.internal.runners.statements.RunAfters;
import org.junit.internal.runners.statements.RunBefores;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AtlassianPluginsTestRunner extends BlockJUnit4ClassRunner {
    private static final String AGILE_PLUGIN_KEY = "com.pyxis.greenhopper.jira";
    private static final String AGILE_SCRUM_TEMPLATE = AGILE_PLUGIN_KEY + ":scrum-template";
    private static boolean started;

    private Object test;

    public AtlassianPluginsTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** The checks for static class methods and a zero-argument constructor do not apply here. */
    @Override
    protected void collectInitializationErrors(List<Throwable> errors) {
    }

    @Override
    protected Object createTest() {
        // Every test method runs on the one instance built in classBlock, unlike plain JUnit 4,
        // which builds a new instance for each method.
        return test;
    }

    @Override
    protected Statement classBlock(RunNotifier notifier) {
        try {
            startHost();
            test = build(getTestClass().getJavaClass());
        } catch (Exception e) {
            return new Fail(e);
        }
        return super.classBlock(notifier);
    }

    @Override
    protected Statement withBeforeClasses(Statement statement) {
        // Before-class methods are invoked on the test instance, so they may be non-static, which
        // plain JUnit rejects.
        return new RunBefores(statement, getTestClass().getAnnotatedMethods(BeforeClass.class), test);
    }

    @Override
    protected Statement withAfterClasses(Statement statement) {
        return new RunAfters(statement, getTestClass().getAnnotatedMethods(AfterClass.class), test);
    }

    /**
     * Registers the host's components, with the admin user, the issue types and, unless the
     * system property agile.installed is false, the agile app; then the add-on's components.
     */
    private static synchronized void startHost() throws Exception {
        if (started) {
            return;
        }
        started = true;
        UserManager userManager = new UserManager();
        userManager.createUser("admin");
        IssueTypeManager issueTypeManager = new IssueTypeManager();
        issueTypeManager.createIssueType("Task", false);
        issueTypeManager.createIssueType("Sub-task", true);
        PluginAccessor pluginAccessor = new PluginAccessor();
        CustomFieldManager customFieldManager = new CustomFieldManager();
        ProjectService projectService = new ProjectService();
        if (!"false".equals(System.getProperty("agile.installed"))) {
            pluginAccessor.enablePlugin(AGILE_PLUGIN_KEY);
            issueTypeManager.createIssueType("Epic", false);
            customFieldManager.createCustomField("Epic Name");
            customFieldManager.createCustomField("Epic Link");
            projectService.addProjectTemplate(AGILE_SCRUM_TEMPLATE);
        }
        for (Object component : List.of(userManager, issueTypeManager, pluginAccessor, customFieldManager,
                projectService, new JiraAuthenticationContext(), new IssueService(), new IssueIndexManager(),
                new SubTaskManager(), new WorklogService(), new VersionManager(), new ProjectRoleService(),
                new PermissionSchemeManager(), new PluginLicenseService())) {
            ComponentAccessor.register(component);
        }

        // One <component class="..."/> a component, built in the order the descriptor lists them.
        NodeList components = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(AtlassianPluginsTestRunner.class.getResourceAsStream("/atlassian-plugin.xml"))
                .getElementsByTagName("component");
        for (int i = 0; i < components.getLength(); i++) {
            ComponentAccessor.register(build(Class.forName(((Element) components.item(i)).getAttribute("class"))));
        }
    }

    private static Object build(Class<?> type) throws Exception {
        // Takes the first public constructor; Java does not fix the order getConstructors returns,
        // so the choice is only certain when the type has one.
        Constructor<?> constructor = type.getConstructors()[0];
        // Each parameter is filled by looking its type up in ComponentAccessor, so an add-on
        // component resolves only against what was registered before it.
        return constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(ComponentAccessor::getComponent).toArray());
    }
}
