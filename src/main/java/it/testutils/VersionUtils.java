/*
 * Gives tests one call to add a named version to a project, passing the name and project straight
 * to the injected version manager with no checks of its own.
 */
package it.testutils;

import com.atlassian.jira.project.Project;
import com.atlassian.jira.project.version.VersionManager;

/**
 * Creates versions in projects.
 */
public class VersionUtils {
    private final VersionManager versionManager;

    public VersionUtils(VersionManager versionManager) {
        this.versionManager = versionManager;
    }

    public void createVersion(Project project, String name) {
        versionManager.createVersion(name, project);
    }
}
