/*
 * Logs test users in by looking them up by username and handing them to the login bridge.
 * configureUsersForTest runs first for each test: it stores the base user from the test's Login
 * annotation and logs that user in. Tests switch to the admin with loginAsProjectCreationUser and
 * back with loginAsBaseUser.
 */
package it.testutils;

import com.atlassian.jira.security.JiraAuthenticationContext;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.user.util.UserManager;
import com.atlassian.jpo.jira.api.login.LoginServiceBridgeProxy;

import it.login.Login;
import it.login.User;

import org.junit.runner.Description;

/**
 * Logs in the users that a test needs: its base user, taken from its {@link Login} annotation,
 * and the admin, who creates projects.
 */
public class UserSwitcher {
    private final UserManager userManager;
    private final LoginServiceBridgeProxy loginServiceBridgeProxy;
    private final JiraAuthenticationContext authenticationContext;
    /**
     * Stays non-admin until configureUsersForTest reads a test's annotation; every loginAsBaseUser
     * call after that uses the stored user.
     */
    private User baseUser = User.NON_ADMIN;

    public UserSwitcher(UserManager userManager, LoginServiceBridgeProxy loginServiceBridgeProxy,
                        JiraAuthenticationContext authenticationContext) {
        this.userManager = userManager;
        this.loginServiceBridgeProxy = loginServiceBridgeProxy;
        this.authenticationContext = authenticationContext;
    }

    public void login(User user) {
        loginServiceBridgeProxy.get().login(userManager.getUserByName(user.getUsername()));
    }

    public void configureUsersForTest(Description description) {
        Login login = description.getAnnotation(Login.class);
        // Without an annotation, the test falls back to the non-admin user.
        baseUser = login == null ? User.NON_ADMIN : login.user();
        loginAsBaseUser();
    }

    public void loginAsProjectCreationUser() {
        login(User.ADMIN);
    }

    public void loginAsBaseUser() {
        login(baseUser);
    }

    /**
     * Reads the context that the login bridge writes, so the result reflects the last login call.
     */
    public ApplicationUser getCurrentUser() {
        return authenticationContext.getUser();
    }
}
