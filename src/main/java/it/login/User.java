package it.login;

/**
 * The users that the integration tests run as: the host's administrator, and a user without
 * admin rights that BaseIntegrationTest creates for the class run.
 */
public enum User {
    ADMIN("admin"),
    NON_ADMIN("nonadmin");

    private final String username;

    User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
