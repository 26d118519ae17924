/*
 * Makes the given user the logged-in user of the host's authentication context; later readers of
 * that context, such as SubtaskManagerBridge and UserSwitcher.getCurrentUser, then act as this
 * user.
 */
package com.atlassian.jpo.jira.api.login;

import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;

/**
 * Logs users in on the host.
 */
public class LoginServiceBridge {
    private final JiraAuthenticationContext authenticationContext;

    LoginServiceBridge(JiraAuthenticationContext authenticationContext) {
        this.authenticationContext = authenticationContext;
    }

    public void login(ApplicationUser user) {
        authenticationContext.setLoggedInUser(user);
    }
}
