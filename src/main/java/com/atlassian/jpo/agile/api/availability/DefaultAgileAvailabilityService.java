/*
 * Decides whether the agile app can be used by asking the host's plugin accessor whether the
 * plugin with the agile key is enabled. The licence and project bridges reuse this key.
 */
package com.atlassian.jpo.agile.api.availability;

import com.atlassian.plugin.PluginAccessor;

/**
 * Agile is available when the agile app's plugin is enabled.
 */
public class DefaultAgileAvailabilityService implements AgileAvailabilityService {
    public static final String AGILE_PLUGIN_KEY = "com.pyxis.greenhopper.jira";

    private final PluginAccessor pluginAccessor;

    public DefaultAgileAvailabilityService(PluginAccessor pluginAccessor) {
        this.pluginAccessor = pluginAccessor;
    }

    @Override
    public boolean isAgileAvailable() {
        return pluginAccessor.isPluginEnabled(AGILE_PLUGIN_KEY);
    }
}
