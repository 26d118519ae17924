package it.testutils;

import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.project.Project;

/**
 * Changes who holds the roles of a project.
 */
public class ProjectRoleUtils {
    private final ProjectRoleService projectRoleService;

    public ProjectRoleUtils(ProjectRoleService projectRoleService) {
        this.projectRoleService = projectRoleService;
    }

    /**
     * Takes the default actors, among them the group of all users, out of each of the project's
     * roles.
     */
    public void removeDefaultActors(Project project) {
        for (String role : projectRoleService.getProjectRoles()) {
            projectRoleService.removeActorsFromProjectRole(projectRoleService.getDefaultRoleActors(role), role, project);
        }
    }
}
