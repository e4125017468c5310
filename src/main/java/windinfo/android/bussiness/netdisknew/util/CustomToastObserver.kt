/*
 * Closes a toast overlay when a lifecycle it observes reaches ON_DESTROY. It gets the container
 * and the window manager from CustomToast's static accessors and removes the container from the
 * window at once, but only if the container is still attached. Any throwable goes to the shared
 * logger.
 */
package windinfo.android.bussiness.netdisknew.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.selmetix.log.log1.Logger

class CustomToastObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        try {
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    // Passes null for the toast instance, so the result depends only on what the
                    // static accessor returns.
                    val container = CustomToast.getContainer(null)
                    if (container!!.isAttachedToWindow) {
                        CustomToast.getWindowManager(null)!!.removeViewImmediate(container)
                    }
                }
                else -> {}
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.CustomToast\$1", e)
        }
    }
}
