/*
 * Wraps one AgileProjectServiceBridge over the host's project service; ProjectUtils uses it to
 * create scrum projects.
 */
package com.atlassian.jpo.agile.api.project;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jpo.common.BridgeProxy;

public class AgileProjectServiceBridgeProxy extends BridgeProxy<AgileProjectServiceBridge> {
    public AgileProjectServiceBridgeProxy(ProjectService projectService) {
        super(new AgileProjectServiceBridge(projectService));
    }
}
