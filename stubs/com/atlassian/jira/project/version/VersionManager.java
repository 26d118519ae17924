// Host stand-in: the versions of each project, in memory, by name.
package com.atlassian.jira.project.version;

import com.atlassian.jira.project.Project;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class VersionManager {
    private final Map<Long, List<String>> versions = new ConcurrentHashMap<>();

    /**
     * Keeps only the name and returns nothing; Jira returns the Version.
     */
    public void createVersion(String name, Project project) {
        versions.computeIfAbsent(project.getId(), id -> new CopyOnWriteArrayList<>()).add(name);
    }

    public void deleteVersions(Project project) {
        versions.remove(project.getId());
    }
}
