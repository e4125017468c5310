package nr

import android.content.Context

/**
 * The live home's hold on the app's push messages: the home takes it when it opens and gives it
 * back when it closes; the pushes themselves come through the app's push module (PushInit).
 */
object PushManager {
    @Volatile
    private var holders = 0

    @Synchronized
    fun init(context: Context) {
        holders++
    }

    @Synchronized
    fun release(context: Context) {
        if (holders > 0) holders--
    }

    /** Whether a live home is open to take the live module's pushes. */
    fun isActive(): Boolean = holders > 0
}
