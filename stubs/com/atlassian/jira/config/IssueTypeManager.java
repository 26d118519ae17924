// Host stand-in: the issue types, numbered from "1" in the order they are created.
package com.atlassian.jira.config;

import com.atlassian.jira.issue.issuetype.IssueType;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IssueTypeManager {
    private final List<IssueType> issueTypes = new CopyOnWriteArrayList<>();

    public synchronized IssueType createIssueType(String name, boolean subTask) {
        IssueType issueType = new IssueType(String.valueOf(issueTypes.size() + 1), name, subTask);
        issueTypes.add(issueType);
        return issueType;
    }

    public Collection<IssueType> getIssueTypes() {
        return issueTypes;
    }
}
