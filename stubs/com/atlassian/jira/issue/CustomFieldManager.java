// Host stand-in: the custom fields, in memory.
package com.atlassian.jira.issue;

import com.atlassian.jira.issue.fields.CustomField;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CustomFieldManager {
    private final List<CustomField> customFields = new CopyOnWriteArrayList<>();

    /**
     * Takes only a name; Jira's version also needs type, searcher, contexts and issue types.
     */
    public synchronized CustomField createCustomField(String name) {
        CustomField customField = new CustomField(10000L + customFields.size(), name);
        customFields.add(customField);
        return customField;
    }

    public CustomField getCustomFieldObjectByName(String name) {
        return customFields.stream().filter(field -> field.getName().equals(name)).findFirst().orElse(null);
    }
}
