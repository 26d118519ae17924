package com.atlassian.jpo.jira.api.scheme;

import com.atlassian.jira.permission.PermissionSchemeManager;

/**
 * Names the host's scheme entity types.
 */
public class SchemeEntityTypeUtilsBridge {
    public String getSingleUserTypeName() {
        return PermissionSchemeManager.SINGLE_USER_TYPE;
    }
}
