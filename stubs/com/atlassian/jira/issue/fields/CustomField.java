// Host stand-in: a custom field.
package com.atlassian.jira.issue.fields;

/**
 * A fixed value class here; Jira's CustomField is an interface.
 */
public class CustomField {
    private final Long id;
    private final String name;

    public CustomField(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getIdAsLong() {
        return id;
    }

    public String getName() {
        return name;
    }
}
