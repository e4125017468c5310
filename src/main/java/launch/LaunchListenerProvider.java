package launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selmetix.init.config.ActivityLaunchListener;
import com.selmetix.log.log1.Logger;

/**
 * The app's listener of page launches, which its config hands the start (getNetworkConfig): it
 * writes each launch to the log and stops none.
 */
public final class LaunchListenerProvider {
    private static final ActivityLaunchListener LISTENER = new ActivityLaunchListener() {
        @Override
        public boolean startActivityForResult(Context context, Intent intent, int requestCode, Bundle options) {
            String target = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
            Logger.getInstance().writeLog("startActivity", target + ", requestCode=" + requestCode);
            return false;
        }
    };

    private LaunchListenerProvider() {
    }

    public static ActivityLaunchListener getLaunchListener() {
        return LISTENER;
    }
}
