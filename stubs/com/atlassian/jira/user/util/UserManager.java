// Host stand-in: the users, in memory.
package com.atlassian.jira.user.util;

import com.atlassian.jira.user.ApplicationUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserManager {
    private final Map<String, ApplicationUser> users = new ConcurrentHashMap<>();

    public ApplicationUser createUser(String name) {
        ApplicationUser user = new ApplicationUser(name);
        users.put(name, user);
        return user;
    }

    public void removeUser(ApplicationUser user) {
        users.remove(user.getName());
    }

    public ApplicationUser getUserByName(String name) {
        // Lookup is case-sensitive here, while Jira matches user names case-insensitively.
        return users.get(name);
    }
}
