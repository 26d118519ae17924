// Host stand-in: the licences of installed apps. This host holds none, so it always
// answers unlicensed.
package com.atlassian.jira.license;

public class PluginLicenseService {
    public boolean isLicensed(String pluginKey) {
        return false;
    }
}
