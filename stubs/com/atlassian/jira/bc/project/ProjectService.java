// Host stand-in: the projects, in memory, and the templates they can be created from.
package com.atlassian.jira.bc.project;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ProjectService {
    private final Map<Long, Project> projects = new ConcurrentHashMap<>();
    private final Set<String> templates = ConcurrentHashMap.newKeySet();
    private final AtomicLong ids = new AtomicLong(10000);

    /** Installs a project template, as an app does. */
    public void addProjectTemplate(String templateKey) {
        templates.add(templateKey);
    }

    /** Creates a project, from the given template or, when it is null, a plain one. */
    public Project createProject(ApplicationUser lead, String key, String name, String templateKey) {
        if (templateKey != null && !templates.contains(templateKey)) {
            throw new IllegalArgumentException("No project template " + templateKey);
        }
        Project project = new Project(ids.incrementAndGet(), key, name);
        projects.put(project.getId(), project);
        return project;
    }

    /** Deletes the project with its issues, versions and permission scheme link. */
    public void deleteProject(ApplicationUser user, Project project) {
        projects.remove(project.getId());
        ComponentAccessor.getIssueService().removeIssues(project);
        ComponentAccessor.getVersionManager().deleteVersions(project);
        ComponentAccessor.getPermissionSchemeManager().removeSchemesFromProject(project);
    }

    public Project getProjectById(Long id) {
        return projects.get(id);
    }
}
