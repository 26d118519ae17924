package it.testdata;

import com.atlassian.jira.user.ApplicationUser;

import it.login.User;
import it.testutils.IssueUtils;
import it.testutils.ProjectUtils;
import it.testutils.UserUtils;

/**
 * A project from the agile scrum template, holding one issue that the non-admin user reported.
 */
public class ScrumProject extends DefaultProject {
    public ScrumProject(ProjectUtils projectUtils, UserUtils userUtils, IssueUtils issueUtils, ApplicationUser user) {
        super(projectUtils, user, projectUtils.createScrumProject(user));
        issueUtils.createIssueInProject(getProject(), userUtils.getUser(User.NON_ADMIN), "Scrum issue");
    }
}
