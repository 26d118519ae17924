// Host stand-in: a user, whose key is its name.
package com.atlassian.jira.user;

public class ApplicationUser {
    private final String name;

    public ApplicationUser(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name;
    }
}
