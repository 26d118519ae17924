// Host stand-in: the actors of each role of each project, in memory.
package com.atlassian.jira.bc.projectroles;

import com.atlassian.jira.project.Project;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ProjectRoleService {
    /** The actors that a new project's roles hold; the group of all users is among them. */
    private static final Map<String, Set<String>> DEFAULT_ACTORS = Map.of(
            "Users", Set.of("group:jira-users"),
            "Administrators", Set.of("group:jira-administrators"));

    private final Map<String, Set<String>> actors = new ConcurrentHashMap<>();

    public Set<String> getProjectRoles() {
        return DEFAULT_ACTORS.keySet();
    }

    public Set<String> getDefaultRoleActors(String role) {
        return DEFAULT_ACTORS.get(role);
    }

    public Set<String> getProjectRoleActors(String role, Project project) {
        return actors.computeIfAbsent(project.getId() + ":" + role, key -> new CopyOnWriteArraySet<>(DEFAULT_ACTORS.get(role)));
    }

    public void removeActorsFromProjectRole(Collection<String> removed, String role, Project project) {
        getProjectRoleActors(role, project).removeAll(removed);
    }
}
