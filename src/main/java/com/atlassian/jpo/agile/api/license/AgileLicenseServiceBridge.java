package com.atlassian.jpo.agile.api.license;

import com.atlassian.jira.license.PluginLicenseService;
import com.atlassian.jpo.agile.api.availability.DefaultAgileAvailabilityService;

/**
 * Asks the host whether the agile app is licensed, and holds whether the add-on checks that
 * licence at all. The check is on from the start.
 */
public class AgileLicenseServiceBridge {
    private final PluginLicenseService pluginLicenseService;
    private volatile boolean checkEnabled = true;

    AgileLicenseServiceBridge(PluginLicenseService pluginLicenseService) {
        this.pluginLicenseService = pluginLicenseService;
    }

    public boolean isLicensed() {
        return pluginLicenseService.isLicensed(DefaultAgileAvailabilityService.AGILE_PLUGIN_KEY);
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public void setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }
}
