package gm

import android.app.Activity
import java.lang.ref.WeakReference

/** The live home that is open, once it has settled after its start (HomeCleanup forgets it). */
object HomeLifecycleHelper {
    private var home: WeakReference<Activity>? = null

    fun onCreate(activity: Activity) {
        home = WeakReference(activity)
    }

    fun currentHome(): Activity? = home?.get()

    internal fun clear() {
        home = null
    }
}
