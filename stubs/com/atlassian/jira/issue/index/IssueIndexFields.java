// Host stand-in: the field names of an issue's document in the issue index.
package com.atlassian.jira.issue.index;

public final class IssueIndexFields {
    public static final String ID = "issue_id";
    public static final String KEY = "issuekey";
    public static final String PARENT_ID = "issue_parent_id";
    public static final String ORIGINAL_ESTIMATE = "originalestimate";
    public static final String REMAINING_ESTIMATE = "remainingestimate";
    public static final String TIME_SPENT = "timespent";
    public static final String RESOLUTION = "resolution";
    /** Followed by the custom field's id; one value a field. */
    public static final String CUSTOM_FIELD_PREFIX = "customfield_";

    private IssueIndexFields() {
    }
}
