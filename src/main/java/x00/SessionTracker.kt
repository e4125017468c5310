package x00

import android.os.SystemClock

/** The live module's usage session: it starts when the live home has started (init). */
object SessionTracker {
    @Volatile
    private var startedAt = 0L

    @JvmStatic
    fun init() {
        startedAt = SystemClock.elapsedRealtime()
    }

    /** How long the session has run, in milliseconds; 0 before it starts. */
    @JvmStatic
    fun duration(): Long = if (startedAt == 0L) 0L else SystemClock.elapsedRealtime() - startedAt
}
