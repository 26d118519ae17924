/*
 * Looks up the agile app's two custom fields by their display names and pairs them in an
 * AgileCustomFields value. The constructor is package-private, so other code reaches it through
 * AgileCustomFieldsServiceBridgeProxy.
 */
package com.atlassian.jpo.agile.api.customfields;

import com.atlassian.jira.issue.CustomFieldManager;

/**
 * Finds the agile app's custom fields on the host, by name.
 */
public class AgileCustomFieldServiceBridge {
    private final CustomFieldManager customFieldManager;

    AgileCustomFieldServiceBridge(CustomFieldManager customFieldManager) {
        this.customFieldManager = customFieldManager;
    }

    /**
     * Each call looks both fields up again and builds a new value; nothing is kept between calls.
     */
    public AgileCustomFields getCustomFields() {
        return new AgileCustomFields(customFieldManager.getCustomFieldObjectByName("Epic Name"),
                customFieldManager.getCustomFieldObjectByName("Epic Link"));
    }
}
