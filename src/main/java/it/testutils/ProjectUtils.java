/*
 * Creates plain projects through ProjectServiceBridge and scrum projects through the agile bridge,
 * each with a key drawn from one shared counter, and deletes projects through the host's project
 * service.
 */
package it.testutils;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jpo.agile.api.project.AgileProjectServiceBridgeProxy;
import com.atlassian.jpo.jira.api.project.ProjectServiceBridgeProxy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates plain and scrum projects, each with a key of its own, and deletes them.
 */
public class ProjectUtils {
    /**
     * The counter is static, so every instance in the JVM shares it. incrementAndGet starts at 1,
     * which gives the keys IT1, IT2 and so on, and no two projects created in one run get the same
     * key, even across threads.
     */
    private static final AtomicInteger projectNumber = new AtomicInteger();

    private final AgileProjectServiceBridgeProxy agileProjectServiceBridgeProxy;
    private final ProjectServiceBridgeProxy projectServiceBridgeProxy;
    private final ProjectService projectService;

    public ProjectUtils(AgileProjectServiceBridgeProxy agileProjectServiceBridgeProxy,
                        ProjectServiceBridgeProxy projectServiceBridgeProxy, ProjectService projectService) {
        this.agileProjectServiceBridgeProxy = agileProjectServiceBridgeProxy;
        this.projectServiceBridgeProxy = projectServiceBridgeProxy;
        this.projectService = projectService;
    }

    /**
     * When the counter hands out 3, the key is IT3 and the name is "Project IT3".
     */
    public Project createProject(ApplicationUser lead) {
        String key = nextKey();
        return projectServiceBridgeProxy.get().createProject(lead, key, "Project " + key);
    }

    /**
     * Draws from the same counter as createProject, so plain and scrum keys never clash.
     */
    public Project createScrumProject(ApplicationUser lead) {
        String key = nextKey();
        return agileProjectServiceBridgeProxy.get().createScrumProject(lead, key, "Scrum project " + key);
    }

    /**
     * Deletes the project as the given user; DefaultProject passes the user who created it.
     */
    public void deleteProject(ApplicationUser user, Project project) {
        projectService.deleteProject(user, project);
    }

    private static String nextKey() {
        return "IT" + projectNumber.incrementAndGet();
    }
}
