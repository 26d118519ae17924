/*
 * Holds a project together with the user who created it, so that delete() removes it as that same
 * user through ProjectUtils. Subclasses add versions, schemes or roles, and can override delete()
 * to undo their additions first.
 */
package it.testdata;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import it.testutils.ProjectUtils;

/**
 * A fresh project, created by the given user, that delete() removes with all it holds.
 */
public class DefaultProject {
    private final ProjectUtils projectUtils;
    private final ApplicationUser user;
    private final Project project;

    /**
     * Creates a plain project with a fresh key from ProjectUtils.
     */
    public DefaultProject(ProjectUtils projectUtils, ApplicationUser user) {
        this(projectUtils, user, projectUtils.createProject(user));
    }

    /**
     * For subclasses that create the project some other way, such as ScrumProject with the scrum
     * template.
     */
    protected DefaultProject(ProjectUtils projectUtils, ApplicationUser user, Project project) {
        this.projectUtils = projectUtils;
        this.user = user;
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    public void delete() {
        projectUtils.deleteProject(user, project);
    }
}
