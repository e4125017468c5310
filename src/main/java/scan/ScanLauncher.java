package scan;

import android.app.Activity;
import android.content.Intent;

import wind.wm.activity.scan.AddFriendScanActivity;

/**
 * Opens the app's QR code scanner. The scanner of this build reads the code from a picture (see
 * AddFriendScanActivity) and acts on the codes it knows.
 */
public final class ScanLauncher {
    private ScanLauncher() {
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, AddFriendScanActivity.class));
    }
}
