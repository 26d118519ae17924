// Host stand-in: a project.
package com.atlassian.jira.project;

/**
 * A fixed value class here; Jira's Project is an interface.
 */
public class Project {
    private final Long id;
    private final String key;
    private final String name;

    public Project(Long id, String key, String name) {
        this.id = id;
        this.key = key;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
