/*
 * Passes issue validation and creation straight to the host's issue service. Callers validate
 * first, with validateCreate or validateSubTaskCreate, and then hand the resulting validation
 * result to create.
 */
package com.atlassian.jpo.jira.api.issue;

import com.atlassian.jira.bc.issue.IssueService;
import com.atlassian.jira.issue.IssueInputParameters;
import com.atlassian.jira.user.ApplicationUser;

/**
 * Validates and creates issues through the host's issue service.
 */
public class IssueServiceBridge {
    private final IssueService issueService;

    IssueServiceBridge(IssueService issueService) {
        this.issueService = issueService;
    }

    public IssueService.CreateValidationResult validateCreate(ApplicationUser user, IssueInputParameters parameters) {
        return issueService.validateCreate(user, parameters);
    }

    /**
     * parentId is the id of the issue that the new sub-task will sit under.
     */
    public IssueService.CreateValidationResult validateSubTaskCreate(ApplicationUser user, long parentId, IssueInputParameters parameters) {
        return issueService.validateSubTaskCreate(user, parentId, parameters);
    }

    /**
     * Expects a validation result from one of the two validate methods above.
     */
    public IssueService.IssueResult create(ApplicationUser user, IssueService.CreateValidationResult result) {
        return issueService.create(user, result);
    }
}
