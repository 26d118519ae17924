/*
 * Wraps one AgileCustomFieldServiceBridge built over the given field manager; get() returns that
 * same bridge on every call.
 */
package com.atlassian.jpo.agile.api.customfields;

import com.atlassian.jira.issue.CustomFieldManager;
import com.atlassian.jpo.common.BridgeProxy;

public class AgileCustomFieldsServiceBridgeProxy extends BridgeProxy<AgileCustomFieldServiceBridge> {
    public AgileCustomFieldsServiceBridgeProxy(CustomFieldManager customFieldManager) {
        super(new AgileCustomFieldServiceBridge(customFieldManager));
    }
}
