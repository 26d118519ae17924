// Host stand-in: the registry of the in-memory host's and the add-on's components.
package com.atlassian.jira.component;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.config.SubTaskManager;
import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.version.VersionManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.plugin.PluginAccessor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ComponentAccessor {
    private static final List<Object> components = new CopyOnWriteArrayList<>();

    public static void register(Object component) {
        components.add(component);
    }

    /** @return the registered component of that type, or null when there is none. */
    public static <T> T getComponent(Class<T> type) {
        // The first registered instance of the type or of a subtype wins, so registration order
        // decides between two matches.
        return components.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /**
     * Searches the same list, not the apps' OSGi services as Jira does.
     */
    public static <T> T getOSGiComponentInstanceOfType(Class<T> type) {
        return getComponent(type);
    }

    public static IssueService getIssueService() {
        return getComponent(IssueService.class);
    }

    public static JiraAuthenticationContext getJiraAuthenticationContext() {
        return getComponent(JiraAuthenticationContext.class);
    }

    public static PermissionSchemeManager getPermissionSchemeManager() {
        return getComponent(PermissionSchemeManager.class);
    }

    public static UserManager getUserManager() {
        return getComponent(UserManager.class);
    }

    public static VersionManager getVersionManager() {
        return getComponent(VersionManager.class);
    }

    public static PluginAccessor getPluginAccessor() {
        return getComponent(PluginAccessor.class);
    }

    public static SubTaskManager getSubTaskManager() {
        return getComponent(SubTaskManager.class);
    }
}
