/*
 * Builds a permission scheme that grants the non-admin test user the browse permission only,
 * attaches it to a project and returns its id so the caller can delete it later.
 * ReadOnlyToNonAdminProject deletes the scheme before it deletes the project.
 */
package it.testutils;

import com.atlassian.jira.permission.PermissionSchemeManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jpo.jira.api.scheme.SchemeEntityTypeUtilsBridgeProxy;

import it.login.User;

/**
 * Creates, for a project, a scheme that lets the non-admin user browse it and nothing else; deletes it.
 */
public class PermissionUtils {
    /**
     * The permission key granted by the scheme's one entity.
     */
    static final String BROWSE_PROJECTS = "BROWSE_PROJECTS";

    private final PermissionSchemeManager permissionSchemeManager;
    private final SchemeEntityTypeUtilsBridgeProxy schemeEntityTypeUtilsBridgeProxy;

    public PermissionUtils(PermissionSchemeManager permissionSchemeManager,
                           SchemeEntityTypeUtilsBridgeProxy schemeEntityTypeUtilsBridgeProxy) {
        this.permissionSchemeManager = permissionSchemeManager;
        this.schemeEntityTypeUtilsBridgeProxy = schemeEntityTypeUtilsBridgeProxy;
    }

    /**
     * The steps run in this order because the entity needs the new scheme's id, and the scheme is
     * attached to the project only once it holds that entity.
     */
    public Long createBrowseOnlyScheme(Project project) {
        Long schemeId = permissionSchemeManager.createScheme();
        // Grants the permission to a single user, named by the non-admin username.
        permissionSchemeManager.createSchemeEntity(schemeId, schemeEntityTypeUtilsBridgeProxy.get().getSingleUserTypeName(),
                User.NON_ADMIN.getUsername(), BROWSE_PROJECTS);
        permissionSchemeManager.addSchemeToProject(project, schemeId);
        return schemeId;
    }

    public void deleteScheme(Long schemeId) {
        permissionSchemeManager.deleteScheme(schemeId);
    }
}
