package it.testutils;

import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jpo.jira.api.scheme.SchemeEntityTypeUtilsBridgeProxy;

import it.login.User;

/**
 * Creates and deletes the permission schemes of test projects.
 */
public class PermissionUtils {
    static final String BROWSE_PROJECTS = "BROWSE_PROJECTS";

    private final PermissionSchemeManager permissionSchemeManager;
    private final SchemeEntityTypeUtilsBridgeProxy schemeEntityTypeUtilsBridgeProxy;

    public PermissionUtils(PermissionSchemeManager permissionSchemeManager,
                           SchemeEntityTypeUtilsBridgeProxy schemeEntityTypeUtilsBridgeProxy) {
        this.permissionSchemeManager = permissionSchemeManager;
        this.schemeEntityTypeUtilsBridgeProxy = schemeEntityTypeUtilsBridgeProxy;
    }

    /**
     * Creates a scheme that gives the non-admin user the browse permission and nothing else, and
     * assigns it to the project.
     */
    public Long createBrowseOnlyScheme(Project project) {
        Long schemeId = permissionSchemeManager.createScheme();
        permissionSchemeManager.createSchemeEntity(schemeId, schemeEntityTypeUtilsBridgeProxy.get().getSingleUserTypeName(),
                User.NON_ADMIN.getUsername(), BROWSE_PROJECTS);
        permissionSchemeManager.addSchemeToProject(project, schemeId);
        return schemeId;
    }

    public void deleteScheme(Long schemeId) {
        permissionSchemeManager.deleteScheme(schemeId);
    }
}
