/*
 * Creates and deletes test users by their enum username through the user bridge, and looks them up
 * by that name in the user manager.
 */
package it.testutils;

import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jpo.jira.api.user.UserServiceBridgeProxy;

import it.login.User;

/**
 * Creates, deletes and looks up the test users on the host.
 */
public class UserUtils {
    private final UserServiceBridgeProxy userServiceBridgeProxy;
    private final UserManager userManager;

    public UserUtils(UserServiceBridgeProxy userServiceBridgeProxy, UserManager userManager) {
        this.userServiceBridgeProxy = userServiceBridgeProxy;
        this.userManager = userManager;
    }

    public ApplicationUser createUser(User user, ApplicationUser actingUser) {
        return userServiceBridgeProxy.get().createUser(user.getUsername());
    }

    public void deleteUser(User user, ApplicationUser actingUser) {
        // Looks the user up by name first, since the bridge deletes by user object.
        userServiceBridgeProxy.get().deleteUser(getUser(user));
    }

    /**
     * The same lookup that UserSwitcher uses to log users in.
     */
    public ApplicationUser getUser(User user) {
        return userManager.getUserByName(user.getUsername());
    }
}
