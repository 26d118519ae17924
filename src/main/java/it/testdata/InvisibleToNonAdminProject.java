package it.testdata;

import com.atlassian.jira.user.ApplicationUser;

import it.testutils.ProjectRoleUtils;
import it.testutils.ProjectUtils;
import it.testutils.VersionUtils;

/**
 * A project with a version whose roles hold none of the default actors, so the non-admin user
 * cannot see it.
 */
public class InvisibleToNonAdminProject extends DefaultProject {
    public InvisibleToNonAdminProject(ProjectUtils projectUtils, VersionUtils versionUtils,
                                      ProjectRoleUtils projectRoleUtils, ApplicationUser user) {
        super(projectUtils, user);
        versionUtils.createVersion(getProject(), "Invisible version");
        projectRoleUtils.removeDefaultActors(getProject());
    }
}
