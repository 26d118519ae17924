/*
 * Creates a host user from a username and removes a given user, both through the user manager;
 * UserUtils calls these for the test users.
 */
package com.atlassian.jpo.jira.api.user;

import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;

/**
 * Creates and deletes users on the host.
 */
public class UserServiceBridge {
    private final UserManager userManager;

    UserServiceBridge(UserManager userManager) {
        this.userManager = userManager;
    }

    public ApplicationUser createUser(String username) {
        return userManager.createUser(username);
    }

    public void deleteUser(ApplicationUser user) {
        userManager.removeUser(user);
    }
}
