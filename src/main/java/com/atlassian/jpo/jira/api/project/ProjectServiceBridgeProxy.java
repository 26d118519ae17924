/*
 * Wraps one ProjectServiceBridge over the host's project service; ProjectUtils uses it for plain
 * projects.
 */
package com.atlassian.jpo.jira.api.project;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jpo.common.BridgeProxy;

public class ProjectServiceBridgeProxy extends BridgeProxy<ProjectServiceBridge> {
    public ProjectServiceBridgeProxy(ProjectService projectService) {
        super(new ProjectServiceBridge(projectService));
    }
}
