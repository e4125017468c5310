package session;

/**
 * The live module's session value for the signed-in user; logging out of the module clears it
 * (update("")).
 */
public final class UserSession {
    private static volatile String value = "";

    private UserSession() {
    }

    public static void update(String newValue) {
        value = newValue;
    }
}
