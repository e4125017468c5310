package threeclog;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.log.crash.uplaod.LogUploader;

/**
 * Sends the app's log folder to the log upload at the 3C level and tells the result in a toast.
 */
public final class ThreeCLogSender {
    public static final String LEVEL = "3c";

    private ThreeCLogSender() {
    }

    public static void send(Context context) {
        final Context app = context.getApplicationContext();
        LogUploader.uploadAll(success -> ThreadUtils.runOnUiThread(
                () -> Toast.makeText(app, "3C log " + (success ? "sent" : "not sent"), Toast.LENGTH_SHORT).show()), LEVEL);
    }
}
