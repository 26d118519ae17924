/*
 * Wraps one AgileLicenseServiceBridge, so its licence-check flag lives in that single instance and
 * every get() caller shares it.
 */
package com.atlassian.jpo.agile.api.license;

import com.atlassian.jira.license.PluginLicenseService;
import com.atlassian.jpo.common.BridgeProxy;

public class AgileLicenseServiceBridgeProxy extends BridgeProxy<AgileLicenseServiceBridge> {
    public AgileLicenseServiceBridgeProxy(PluginLicenseService pluginLicenseService) {
        super(new AgileLicenseServiceBridge(pluginLicenseService));
    }
}
