/*
 * Shows a caller-supplied view in its own window through WindowManager, outside the normal view
 * hierarchy. The view is wrapped in a private FrameLayout, and only that container is added to or
 * removed from the window manager. attach() and detach() switch the `attached` flag, so repeated
 * calls do nothing. A lifecycle observer set up during construction pulls the container out of the
 * window on ON_DESTROY, so an owner that is destroyed while the window is shown does not leave it
 * behind. Errors inside each public method are logged and never thrown to the caller.
 */
package windinfo.android.bussiness.netdisknew.util

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.ids.StyleIds

import com.selmetix.log.log1.Logger

class CustomWindow(
    val customView: View,
    val layoutParams: WindowManager.LayoutParams,
    val lifecycle: Lifecycle
) {

    /**
     * Built from the custom view's context, so it belongs to the same context as the view it
     * wraps.
     */
    private val container: FrameLayout = FrameLayout(customView.context)

    private val windowManager: WindowManager =
        customView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * True only between a successful attach() and the next successful detach(). The ON_DESTROY
     * removal in init does not reset it.
     */
    var attached = false
        private set



    /**
     * Runs the lambda on customView. It can be called before or after attach(), and exceptions are
     * logged instead of thrown.
     */
    fun config(config: (View) -> Unit) {
        try {
            try {
                config(customView)
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(CustomWindow::class.java.name, e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.CustomWindow", e)
        }
    }

    /**
     * Must stay below the container and windowManager declarations, because this block runs in
     * declaration order and the observer reads both.
     */
    init {
        // Set before any addView, because the window manager applies animation settings from the
        // params given when the window is added.
        layoutParams.windowAnimations = StyleIds.pop_from_bottom
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                try {
                    when (event) {
                        Lifecycle.Event.ON_DESTROY -> {
                            try {
                                container?.let {
                                    // A parent means the container is still in a window. Without
                                    // this check, removeViewImmediate would throw for a view that
                                    // was never added.
                                    if (it.parent != null) {
                                        windowManager?.removeViewImmediate(it)
                                    }
                                }
                            }catch (e: Exception){
                                Logger.getInstance().saveThrowableLog(this::class.java.name,e)
                            }
                        }
                        else -> {}
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.CustomWindow\$1", e)
                }
            }
        })
    }

    /**
     * Adds customView to the container only if it is not already a child, then adds the container
     * to the window. Calling it twice is a no-op because of the flag and the parent check.
     */
    fun attach() {
        try {
            try {
                if (attached) return
                if (container.parent == null) {
                    if (customView.parent !== container) container?.addView(customView)
                    windowManager?.addView(container, layoutParams)
                    attached = true
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(CustomWindow::class.java.name, e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.CustomWindow", e)
        }
    }

    /**
     * Takes the container out of the window first, then removes customView from it, so a later
     * attach() can add customView again without it already having a parent.
     */
    fun detach() {
        try {
            try {
                if (attached.not()) return
                if (container?.parent != null) {
                    windowManager?.removeViewImmediate(container)
                    container?.removeView(customView)
                    attached = false
                }
            } catch (e: Exception) {
                Logger.getInstance().saveThrowableLog(CustomWindow::class.java.name, e)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.CustomWindow", e)
        }
    }

}
