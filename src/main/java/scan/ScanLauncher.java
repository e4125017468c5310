package scan;

import android.app.Activity;
import android.content.Intent;

import windinfo.android.bussiness.scan.activity.ScanDynamicCodeActivity;

/**
 * Opens the app's QR code scanner (ScanDynamicCodeActivity), which acts on the codes it knows.
 */
public final class ScanLauncher {
    private ScanLauncher() {
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, ScanDynamicCodeActivity.class));
    }
}
