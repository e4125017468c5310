package utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import observer.ResponseObserver

/**
 * Watches the soft keyboard of an activity's window (from how much of the window stays visible)
 * and tells its listener the keyboard's height when it opens or changes, and when it hides.
 */
class AutoDisposer(activity: Activity?) {
    private val root = activity?.window?.decorView
    private var listener: MessageParser? = null
    private var lastHeight = 0

    /** Hears the keyboard: its height in pixels while shown, and its hiding. */
    abstract class MessageParser {
        abstract fun onHide()

        abstract fun onHeightChanged(height: Int)
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val view = root ?: return@OnGlobalLayoutListener
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val height = view.rootView.height - visible.bottom
        // Less than an eighth of the screen is a navigation bar, not a keyboard.
        val keyboard = if (height > view.rootView.height / 8) height else 0
        if (keyboard != lastHeight) {
            lastHeight = keyboard
            if (keyboard == 0) listener?.onHide() else listener?.onHeightChanged(keyboard)
        }
    }

    fun setListener(listener: MessageParser?) {
        this.listener = listener
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        if (listener != null) {
            root?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
    }

    companion object {
        /**
         * Ties a running call (a Disposable, or the observer it answers) to a screen: the call is
         * disposed when the screen is destroyed (at once when it already is). Returns the call.
         */
        @JvmStatic
        fun <T : Any> bind(call: T, owner: LifecycleOwner): T {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                dispose(call)
            } else {
                owner.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.lifecycle.removeObserver(this)
                            dispose(call)
                        }
                    }
                })
            }
            return call
        }

        private fun dispose(call: Any) {
            when (call) {
                is Disposable -> call.dispose()
                is ResponseObserver<*> -> call.dispose()
            }
        }
    }
}
