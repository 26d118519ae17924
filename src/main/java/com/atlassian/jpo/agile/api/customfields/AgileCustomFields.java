package com.atlassian.jpo.agile.api.customfields;

import com.atlassian.jira.issue.fields.CustomField;

/**
 * The agile app's custom fields: an epic's label (Epic Name) and a story's link to its epic.
 */
public class AgileCustomFields {
    private final CustomField epicLabelField;
    private final CustomField epicLinkField;

    public AgileCustomFields(CustomField epicLabelField, CustomField epicLinkField) {
        this.epicLabelField = epicLabelField;
        this.epicLinkField = epicLinkField;
    }

    public CustomField getEpicLabelField() {
        return epicLabelField;
    }

    public CustomField getEpicLinkField() {
        return epicLinkField;
    }
}
