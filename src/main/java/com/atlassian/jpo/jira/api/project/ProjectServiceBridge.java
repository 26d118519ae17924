/*
 * Creates a project with the given lead, key and name through the host's project service, passing
 * null as the template.
 */
package com.atlassian.jpo.jira.api.project;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

/**
 * Creates plain projects through the host's project service.
 */
public class ProjectServiceBridge {
    private final ProjectService projectService;

    ProjectServiceBridge(ProjectService projectService) {
        this.projectService = projectService;
    }

    /**
     * AgileProjectServiceBridge makes the same call but passes the scrum template key instead of
     * null.
     */
    public Project createProject(ApplicationUser lead, String key, String name) {
        return projectService.createProject(lead, key, name, null);
    }
}
