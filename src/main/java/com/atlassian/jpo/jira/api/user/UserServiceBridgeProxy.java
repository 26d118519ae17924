/*
 * Wraps one UserServiceBridge over the user manager; UserUtils reaches it through get().
 */
package com.atlassian.jpo.jira.api.user;

import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jpo.common.BridgeProxy;

public class UserServiceBridgeProxy extends BridgeProxy<UserServiceBridge> {
    public UserServiceBridgeProxy(UserManager userManager) {
        super(new UserServiceBridge(userManager));
    }
}
