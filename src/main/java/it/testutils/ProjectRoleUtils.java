package it.testutils;

import com.atlassian.jira.bc.projectroles.ProjectRoleService;
import com.atlassian.jira.project.Project;

/**
 * Takes the default actors, among them the group of all users, out of a project's roles.
 */
public class ProjectRoleUtils {
    private final ProjectRoleService projectRoleService;

    public ProjectRoleUtils(ProjectRoleService projectRoleService) {
        this.projectRoleService = projectRoleService;
    }

    public void removeDefaultActors(Project project) {
        for (String role : projectRoleService.getProjectRoles()) {
            projectRoleService.removeActorsFromProjectRole(projectRoleService.getDefaultRoleActors(role), role, project);
        }
    }
}
