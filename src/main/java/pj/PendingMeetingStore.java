package pj;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmetix.lib.active.meeting.api.data.SimpleMeetingInfo;

/**
 * The meeting the user was in when the meeting ended unexpectedly (its id and join code), kept
 * until the live home offers to rejoin it. The meeting client that would save it is not in this
 * build, so nothing is stored unless save is called.
 */
public final class PendingMeetingStore {
    private static final String FILE = "live_pending_meeting";

    private PendingMeetingStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void save(Context context, SimpleMeetingInfo info) {
        prefs(context).edit().putInt("meetingId", info.meetingId).putString("joinCode", info.joinCode).apply();
    }

    /** The stored meeting, or null. */
    public static SimpleMeetingInfo load(Context context) {
        SharedPreferences prefs = prefs(context);
        String joinCode = prefs.getString("joinCode", null);
        if (joinCode == null) {
            return null;
        }
        SimpleMeetingInfo info = new SimpleMeetingInfo();
        info.joinCode = joinCode;
        info.meetingId = prefs.getInt("meetingId", 0);
        return info;
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
