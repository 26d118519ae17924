// Host stand-in: who is logged in.
package com.atlassian.jira.security;

import com.atlassian.jira.user.ApplicationUser;

/**
 * One user is shared by all threads, whereas Jira keeps the logged-in user per request thread.
 */
public class JiraAuthenticationContext {
    private volatile ApplicationUser user;

    public ApplicationUser getUser() {
        return user;
    }

    public void setLoggedInUser(ApplicationUser user) {
        this.user = user;
    }
}
