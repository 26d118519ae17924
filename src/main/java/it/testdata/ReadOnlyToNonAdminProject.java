package it.testdata;

import com.atlassian.jira.user.ApplicationUser;

import it.testutils.PermissionUtils;
import it.testutils.ProjectUtils;
import it.testutils.VersionUtils;

/**
 * A project with a version whose permission scheme lets the non-admin user browse it and do
 * nothing else.
 */
public class ReadOnlyToNonAdminProject extends DefaultProject {
    private final PermissionUtils permissionUtils;
    private final Long schemeId;

    public ReadOnlyToNonAdminProject(ProjectUtils projectUtils, VersionUtils versionUtils,
                                     PermissionUtils permissionUtils, ApplicationUser user) {
        super(projectUtils, user);
        this.permissionUtils = permissionUtils;
        versionUtils.createVersion(getProject(), "Read-only version");
        schemeId = permissionUtils.createBrowseOnlyScheme(getProject());
    }

    @Override
    public void delete() {
        permissionUtils.deleteScheme(schemeId);
        super.delete();
    }
}
