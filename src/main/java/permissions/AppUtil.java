package permissions;

/**
 * The permission codes of the app's optional modules, which its config adds to the codes the app
 * asks the server about. No optional module of this build has codes of its own.
 */
public final class AppUtil {
    public static final String[] permissionCodesA = {};
    public static final String[] permissionCodesB = {};

    private AppUtil() {
    }
}
