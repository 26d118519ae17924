// Host stand-in: permission schemes, their entities and the scheme of each project, in memory.
package com.atlassian.jira.permission;

import com.atlassian.jira.project.Project;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PermissionSchemeManager {
    /** The entity type of a single user, whose key is the parameter. */
    public static final String SINGLE_USER_TYPE = "user";

    private final Map<Long, List<List<String>>> schemeEntities = new ConcurrentHashMap<>();
    private final Map<Long, Long> projectSchemes = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);

    public Long createScheme() {
        Long id = ids.incrementAndGet();
        schemeEntities.put(id, new CopyOnWriteArrayList<>());
        return id;
    }

    public void createSchemeEntity(Long schemeId, String type, String parameter, String permission) {
        schemeEntities.get(schemeId).add(List.of(type, parameter, permission));
    }

    public void addSchemeToProject(Project project, Long schemeId) {
        projectSchemes.put(project.getId(), schemeId);
    }

    public void removeSchemesFromProject(Project project) {
        projectSchemes.remove(project.getId());
    }

    /** Deletes the scheme, and takes it from the projects that use it. */
    public void deleteScheme(Long schemeId) {
        schemeEntities.remove(schemeId);
        projectSchemes.values().remove(schemeId);
    }
}
