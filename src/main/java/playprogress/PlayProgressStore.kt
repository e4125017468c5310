package playprogress

import android.content.Context

/**
 * Where each live's replay was left, kept on the device (by live id), so that it plays on from
 * there. A position is written when it moved at least 5 seconds from the one written last, or
 * went back to the start.
 */
object PlayProgressStore {
    private const val PREFS = "live_play_progress"
    private const val MIN_STEP_MILLIS = 5000L

    @JvmStatic
    fun getProgress(context: Context?, liveId: Int): Long =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getLong(liveId.toString(), 0L) ?: 0L

    /** Returns the position now kept: the new one when written, else the one kept before. */
    @JvmStatic
    fun saveProgress(context: Context?, liveId: Int, title: String?, saved: Long, position: Long): Long {
        context ?: return saved
        if (position != 0L && kotlin.math.abs(position - saved) < MIN_STEP_MILLIS) return saved
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(liveId.toString(), position)
            .putString("$liveId:title", title)
            .apply()
        return position
    }
}
