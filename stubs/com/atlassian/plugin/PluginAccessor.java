// Host stand-in: which plugins are enabled.
package com.atlassian.plugin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PluginAccessor {
    private final Set<String> enabled = ConcurrentHashMap.newKeySet();

    public void enablePlugin(String pluginKey) {
        enabled.add(pluginKey);
    }

    public boolean isPluginEnabled(String pluginKey) {
        // True for any key passed to enablePlugin, with no installed plugin checked.
        return enabled.contains(pluginKey);
    }
}
