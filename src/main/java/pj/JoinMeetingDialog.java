package pj;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.selmetix.lib.active.data.EnterInfo;

import peacall.PeaCallHelper;
import windinfo.android.brimelin.R;

/**
 * Offers to join a meeting: from a share link (type 1, with its title and creator) or to rejoin
 * the meeting left unexpectedly (type 2). Joining goes to the meeting client (PeaCallHelper),
 * whose failure is shown.
 */
public class JoinMeetingDialog {
    public static final int TYPE_LINK = 1;
    public static final int TYPE_REJOIN = 2;

    private final Activity activity;
    private final EnterInfo enterInfo;
    private final int type;

    public JoinMeetingDialog(Activity activity, EnterInfo enterInfo, int type) {
        this.activity = activity;
        this.enterInfo = enterInfo;
        this.type = type;
    }

    public void show() {
        StringBuilder message = new StringBuilder();
        if (type == TYPE_REJOIN) {
            message.append(activity.getString(R.string.live_meeting_rejoin));
        }
        if (!TextUtils.isEmpty(enterInfo.title)) {
            message.append(message.length() > 0 ? "\n" : "").append(enterInfo.title);
        }
        if (!TextUtils.isEmpty(enterInfo.creatorName)) {
            message.append(message.length() > 0 ? "\n" : "").append(enterInfo.creatorName);
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.live_meeting_join)
                .setMessage(message)
                .setPositiveButton(R.string.live_meeting_join, (dialog, which) ->
                        PeaCallHelper.joinMeeting(activity, String.valueOf(enterInfo.meetingId), new PeaCallHelper.PeaCallCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailed(String message) {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
