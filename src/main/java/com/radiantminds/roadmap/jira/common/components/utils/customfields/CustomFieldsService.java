package com.radiantminds.roadmap.jira.common.components.utils.customfields;

import com.atlassian.jira.config.IssueTypeManager;

/**
 * Gives what the add-on needs to know of the agile app's issue types and fields.
 */
public class CustomFieldsService {
    static final String EPIC_ISSUE_TYPE_NAME = "Epic";

    private final IssueTypeManager issueTypeManager;

    public CustomFieldsService(IssueTypeManager issueTypeManager) {
        this.issueTypeManager = issueTypeManager;
    }

    public JiraAgileData getJiraAgileData() {
        return new JiraAgileData(issueTypeManager.getIssueTypes().stream()
                .filter(issueType -> issueType.getName().equals(EPIC_ISSUE_TYPE_NAME))
                .map(issueType -> issueType.getId()).findFirst().orElse(null));
    }

    public static class JiraAgileData {
        private final String epicIssueTypeId;

        JiraAgileData(String epicIssueTypeId) {
            this.epicIssueTypeId = epicIssueTypeId;
        }

        /**
         * @return the id of the agile app's epic issue type, or null without the agile app.
         */
        public String getEpicIssueTypeId() {
            return epicIssueTypeId;
        }
    }
}
