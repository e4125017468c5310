package readstate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which news items the user has opened, so their titles show in the read colour.
 * The ids are kept in the app's preferences and outlive the process.
 */
public final class ChangeColorUtils {
    private static final String PREFS = "news_read_state";
    private static final String KEY_READ_IDS = "read_ids";

    private ChangeColorUtils() {
    }

    /** Whether the item with this id was marked read; an empty id never is. */
    public static boolean isRead(String id) {
        return !TextUtils.isEmpty(id) && prefs().getStringSet(KEY_READ_IDS, new HashSet<>()).contains(id);
    }

    /** Whether the item's title shows in the read colour: the same as isRead. */
    public static boolean isHighlighted(String id) {
        return isRead(id);
    }

    /** Marks the item with this id read; an empty id is ignored. */
    public static synchronized void markRead(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        SharedPreferences prefs = prefs();
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_READ_IDS, new HashSet<>()));
        if (ids.add(id)) {
            prefs.edit().putStringSet(KEY_READ_IDS, ids).apply();
        }
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
