/*
 * Creates projects from the agile app's scrum template, naming the template by the agile plugin
 * key plus a suffix. It is reached through AgileProjectServiceBridgeProxy, since the constructor
 * is package-private.
 */
package com.atlassian.jpo.agile.api.project;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jpo.agile.api.availability.DefaultAgileAvailabilityService;

/**
 * Creates projects from the agile app's scrum template.
 */
public class AgileProjectServiceBridge {
    static final String SCRUM_TEMPLATE = DefaultAgileAvailabilityService.AGILE_PLUGIN_KEY + ":scrum-template";

    private final ProjectService projectService;

    AgileProjectServiceBridge(ProjectService projectService) {
        this.projectService = projectService;
    }

    /**
     * Passes lead, key and name straight to the host's project service; ProjectUtils supplies a
     * fresh key each time.
     */
    public Project createScrumProject(ApplicationUser lead, String key, String name) {
        return projectService.createProject(lead, key, name, SCRUM_TEMPLATE);
    }
}
