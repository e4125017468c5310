package permissionres;

/**
 * The texts that explain why the app asks for a permission.
 */
public final class PermissionStrings {
    public static final int tip_permission_storage = windinfo.android.brimelin.R.string.tip_permission_storage;

    private PermissionStrings() {
    }
}
