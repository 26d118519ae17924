/*
 * Wraps one SubtaskManagerBridge built over the sub-task manager and the authentication context,
 * whose logged-in user the bridge reads on each link.
 */
package com.atlassian.jpo.jira.api.issue;

import com.atlassian.jira.config.SubTaskManager;
import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jpo.common.BridgeProxy;

public class SubtaskManagerBridgeProxy extends BridgeProxy<SubtaskManagerBridge> {
    public SubtaskManagerBridgeProxy(SubTaskManager subTaskManager, JiraAuthenticationContext authenticationContext) {
        super(new SubtaskManagerBridge(subTaskManager, authenticationContext));
    }
}
