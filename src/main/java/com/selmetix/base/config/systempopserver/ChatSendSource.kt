package com.selmetix.base.config.systempopserver

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * Shows the system pop-ups on the screen in front: screens register while they are resumed. A
 * pop-up is put over the host's body view; the back key closes it.
 */
object ChatSendSource {
    private var host: WeakReference<SystemPopHost>? = null
    private var popup: WeakReference<View>? = null

    fun register(host: SystemPopHost) {
        this.host = WeakReference(host)
    }

    fun unregister(host: SystemPopHost) {
        if (this.host?.get() === host) {
            dismiss()
            this.host = null
        }
    }

    /**
     * Shows the view over the current host's body; false when no screen is registered.
     */
    fun show(view: View): Boolean {
        val body = host?.get()?.getMainBodyView() ?: return false
        dismiss()
        body.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        popup = WeakReference(view)
        return true
    }

    fun dismiss() {
        val view = popup?.get()
        (view?.parent as? ViewGroup)?.removeView(view)
        popup = null
    }

    /**
     * A back key press closes a shown pop-up and is consumed.
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && popup?.get()?.parent != null) {
            dismiss()
            return true
        }
        return false
    }
}
