/*
 * Wraps one SchemeEntityTypeUtilsBridge, which needs no host service; PermissionUtils reads the
 * single-user type name through it.
 */
package com.atlassian.jpo.jira.api.scheme;

import com.atlassian.jpo.common.BridgeProxy;

public class SchemeEntityTypeUtilsBridgeProxy extends BridgeProxy<SchemeEntityTypeUtilsBridge> {
    public SchemeEntityTypeUtilsBridgeProxy() {
        super(new SchemeEntityTypeUtilsBridge());
    }
}
