/*
 * Wraps one IssueServiceBridge over the host's issue service and hands it out through get().
 */
package com.atlassian.jpo.jira.api.issue;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jpo.common.BridgeProxy;

public class IssueServiceBridgeProxy extends BridgeProxy<IssueServiceBridge> {
    public IssueServiceBridgeProxy(IssueService issueService) {
        super(new IssueServiceBridge(issueService));
    }
}
