package peacall;

import android.content.Context;
import android.content.Intent;

import app.config.ResourceUtils2;
import windinfo.android.brimelin.R;
import windinfo.android.bussiness.shell.ConfigSettingActivity;

/**
 * Opens the meeting app (Peacall) from a jump: a meeting link opens in the app's web page. Joining
 * or starting a meeting needs the meeting client, whose home (PeacallHomeActivity) is not in this
 * build, so those calls tell their callback that they failed.
 */
public final class PeaCallHelper {
    /** Hears whether a meeting call went through; onFailed gets the text to show. */
    public interface PeaCallCallback {
        void onSuccess();

        void onFailed(String message);
    }

    private PeaCallHelper() {
    }

    public static void openUrl(Context context, String url, PeaCallCallback callback) {
        Intent intent = new Intent(context, ConfigSettingActivity.class);
        intent.putExtra("stock_commom_url", url);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
        callback.onSuccess();
    }

    public static void joinMeeting(Context context, String meetingId, PeaCallCallback callback) {
        callback.onFailed(ResourceUtils2.getString(R.string.peacall_meeting_unavailable));
    }

    public static void startMeeting(Context context, PeaCallCallback callback) {
        callback.onFailed(ResourceUtils2.getString(R.string.peacall_meeting_unavailable));
    }
}
