package app.config;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * windinfo.android.GroupDataCache under the name the F9 share helper imports, with the check it
 * makes before a share: whether an app (by package name) is installed.
 */
public class GroupDataCache extends windinfo.android.GroupDataCache {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
