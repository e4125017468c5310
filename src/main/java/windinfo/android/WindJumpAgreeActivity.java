/*
 * Opens as a translucent activity with the status bar hidden and forwards an incoming URI. It
 * drops a repeat of a recent jump, passes any other URI to SchemeDispatcher, and then starts
 * WindStartAppSplash with a "jumpFrom" extra before finishing. The last authority and timestamp
 * are static, so every instance in the process shares them.
 */
package windinfo.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.BarUtils;
import com.selmetix.log.log1.Logger;

import scheme.SchemeDispatcher;

public class WindJumpAgreeActivity extends Activity {
    public static String lastAuthority = "";
    public static long lastClickTime = 0;

    /**
     * A duplicate finishes without opening the splash. A null URI skips dispatching but still
     * opens the splash.
     */
    public final void dispatchJump() {
        try {
            Uri data = getIntent().getData();
            if (isDuplicateJump(data)) {
                finish();
                return;
            }
            if (data != null) {
                SchemeDispatcher.getInstance().handleUri(data);
            }
            Intent intent = new Intent(this, WindStartAppSplash.class);
            intent.putExtra("jumpFrom", "wftapp");
            startActivity(intent);
            finish();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindJumpAgreeActivity.class.getName(), e);
        }
    }

    // A jump to the same authority within 5 seconds counts as a repeat.
    public final boolean isDuplicateJump(Uri uri) {
        try {
            if (uri != null && uri.getAuthority() != null) {
                // Example: the same authority seen 3000 ms after the last jump is a duplicate, and
                // seen after 6000 ms it is not. Both fields are updated on every call, so repeated
                // taps keep extending the window. A null URI or authority returns false and leaves
                // the fields untouched.
                boolean duplicate = uri.getAuthority().equals(lastAuthority) && System.currentTimeMillis() - lastClickTime < 5000;
                lastAuthority = uri.getAuthority();
                lastClickTime = System.currentTimeMillis();
                return duplicate;
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindJumpAgreeActivity.class.getName(), e);
        }
        return false;
    }

    @Override
    @RequiresApi(api = 19)
    public void onCreate(@Nullable Bundle bundle) {
        try {
            // The window flags are applied before super.onCreate runs.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            BarUtils.setStatusBarVisibility(getWindow(), false);
            super.onCreate(bundle);
            dispatchJump();
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog(WindJumpAgreeActivity.class.getName(), e);
        }
    }
}
