package com.radiantminds.roadmap.jira.common.components.agile;

import com.atlassian.jpo.agile.api.availability.AgileAvailabilityService;
import com.atlassian.jpo.agile.api.license.AgileLicenseServiceBridge;
import com.atlassian.jpo.agile.api.license.AgileLicenseServiceBridgeProxy;

/**
 * Tells whether the agile app is there and whether the add-on may use it.
 */
public class JiraAgileAccessor {
    private final AgileAvailabilityService agileAvailabilityService;
    private final AgileLicenseServiceBridgeProxy agileLicenseServiceBridgeProxy;

    public JiraAgileAccessor(AgileAvailabilityService agileAvailabilityService,
                             AgileLicenseServiceBridgeProxy agileLicenseServiceBridgeProxy) {
        this.agileAvailabilityService = agileAvailabilityService;
        this.agileLicenseServiceBridgeProxy = agileLicenseServiceBridgeProxy;
    }

    public boolean isAvailable() {
        return agileAvailabilityService.isAgileAvailable();
    }

    /**
     * @return true if agile is available and either the licence check is off or agile is licensed.
     */
    public boolean isUsable() {
        AgileLicenseServiceBridge license = agileLicenseServiceBridgeProxy.get();
        return isAvailable() && (!license.isCheckEnabled() || license.isLicensed());
    }
}
