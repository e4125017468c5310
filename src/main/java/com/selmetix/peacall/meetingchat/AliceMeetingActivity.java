package com.selmetix.peacall.meetingchat;

import android.content.Context;
import android.widget.Toast;

import windinfo.android.brimelin.R;

/**
 * The AI assistant's (Alice's) chat about a live or meeting, which the W3C SDK's "meetingChat"
 * jump opens with the live's id, title, chat token and relation type. The chat page itself is not
 * in the first commit (as router.LiveRouter's goMeetingChat says), so its launcher tells the user
 * that it opens soon, as the live room does when that chat cannot open.
 */
public final class AliceMeetingActivity {
    private AliceMeetingActivity() {
    }

    public static final class Launcher {
        private Launcher() {
        }

        public static void launch(Context context, String liveId, String liveTitle, String token, String relationType) {
            Toast.makeText(context, R.string.lib_active_opening_soon, Toast.LENGTH_SHORT).show();
        }
    }
}
