package windinfo.android.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.selmetix.base.MainUIActivity;

import windinfo.android.brimelin.R;

/**
 * Base of the main screen (the one with the tab bar). On a fresh start it reports the launch:
 * onLaunchStart in onCreate, then, once the window has drawn its first frame,
 * onLaunchStateChanged(LAUNCH_STATE_LAUNCHED) and onLaunchEnd. A recreated screen (with saved
 * state) does not launch again.
 */
public abstract class BaseMainActivity extends MainUIActivity {
    public static final int LAUNCH_STATE_LAUNCHED = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && !isFinishing()) {
            onLaunchStart();
            View decor = getWindow().getDecorView();
            decor.post(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    onLaunchStateChanged(LAUNCH_STATE_LAUNCHED);
                    onLaunchEnd();
                }
            });
        }
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    public void onLaunchStart() {
    }

    public void onLaunchStateChanged(int state) {
    }

    public void onLaunchEnd() {
    }

    /**
     * Tells the user whether casting the screen worked.
     */
    public void showCastScreenResult(boolean success) {
        Toast.makeText(this, success ? R.string.cast_screen_success : R.string.cast_screen_failed,
                Toast.LENGTH_SHORT).show();
    }
}
