// Host stand-in: the sub-task issue types and the link of a sub-task to its parent.
package com.atlassian.jira.config;

import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.index.IssueIndexManager;
import com.atlassian.jira.issue.issuetype.IssueType;
import com.atlassian.jira.user.ApplicationUser;

import java.util.Collection;
import java.util.stream.Collectors;

public class SubTaskManager {
    public Collection<IssueType> getSubTaskIssueTypeObjects() {
        return ComponentAccessor.getComponent(IssueTypeManager.class).getIssueTypes().stream()
                .filter(IssueType::isSubTask).collect(Collectors.toList());
    }

    /**
     * Only sets the parent id and reindexes; Jira also stores a sub-task issue link.
     */
    public void createSubTaskIssueLink(Issue parent, Issue subTask, ApplicationUser user) {
        subTask.setParentId(parent.getId());
        ComponentAccessor.getComponent(IssueIndexManager.class).reIndex(subTask);
    }
}
