// Host stand-in: validates and creates issues, kept in memory and indexed on creation.
package com.atlassian.jira.bc.issue;

import com.atlassian.jira.bc.project.ProjectService;
import com.atlassian.jira.component.ComponentAccessor;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.issue.index.IssueIndexManager;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class IssueService {
    private final Map<Long, Issue> issues = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);

    public IssueInputParameters newIssueInputParameters() {
        return new IssueInputParameters();
    }

    public CreateValidationResult validateCreate(ApplicationUser user, IssueInputParameters parameters) {
        Issue issue = parameters.getIssue();
        // Only a non-blank summary and an existing project are checked and the user is ignored;
        // Jira also checks the user's permission and the issue type.
        return new CreateValidationResult(issue, issue.getSummary() != null && !issue.getSummary().isBlank() && project(issue) != null);
    }

    public CreateValidationResult validateSubTaskCreate(ApplicationUser user, Long parentId, IssueInputParameters parameters) {
        parameters.getIssue().setParentId(parentId);
        return validateCreate(user, parameters);
    }

    /** Creates the issue of a valid result, keyed after its project, and indexes it. */
    public synchronized IssueResult create(ApplicationUser user, CreateValidationResult result) {
        if (!result.isValid()) {
            throw new IllegalStateException("Invalid issue: a summary and a project are required");
        }
        Issue issue = result.issue;
        // The key number is the project's stored issue count plus one, so the first issue gets
        // KEY-1; Jira takes it from a project counter instead.
        long number = issues.values().stream().filter(other -> other.getProjectId().equals(issue.getProjectId())).count() + 1;
        issue.setId(ids.incrementAndGet());
        issue.setKey(project(issue).getKey() + "-" + number);
        issues.put(issue.getId(), issue);
        ComponentAccessor.getComponent(IssueIndexManager.class).reIndex(issue);
        return new IssueResult(issue);
    }

    public Collection<Issue> getIssues() {
        return issues.values();
    }

    /** Deletes the project's issues, from the index too. */
    public void removeIssues(Project project) {
        issues.values().stream().filter(issue -> issue.getProjectId().equals(project.getId())).forEach(issue -> {
            issues.remove(issue.getId());
            ComponentAccessor.getComponent(IssueIndexManager.class).deIndex(issue);
        });
    }

    private Project project(Issue issue) {
        return ComponentAccessor.getComponent(ProjectService.class).getProjectById(issue.getProjectId());
    }

    public static class CreateValidationResult {
        private final Issue issue;
        private final boolean valid;

        CreateValidationResult(Issue issue, boolean valid) {
            this.issue = issue;
            this.valid = valid;
        }

        public boolean isValid() {
            return valid;
        }
    }

    public static class IssueResult {
        private final Issue issue;

        IssueResult(Issue issue) {
            this.issue = issue;
        }

        public Issue getIssue() {
            return issue;
        }
    }
}
