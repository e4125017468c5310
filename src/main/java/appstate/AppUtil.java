package appstate;

/**
 * Account and connection state that the login callbacks set for the rest of the app to read.
 */
public class AppUtil {
    /** Whether the signed-in user has any user level (a nonzero one). */
    public static boolean hasUserLevel;
    /** The signed-in user's state as the login reported it. */
    public static int userState;
    /** Whether the app is connected to a site other than the default one. */
    public static boolean isNonDefaultSite;
    /** Whether the link to the server reports a normal status. */
    public static boolean isLinkStatusNormal;
}
