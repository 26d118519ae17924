/*
 * Wraps one LoginServiceBridge; UserSwitcher uses it to log test users in.
 */
package com.atlassian.jpo.jira.api.login;

import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jpo.common.BridgeProxy;

public class LoginServiceBridgeProxy extends BridgeProxy<LoginServiceBridge> {
    public LoginServiceBridgeProxy(JiraAuthenticationContext authenticationContext) {
        super(new LoginServiceBridge(authenticationContext));
    }
}
