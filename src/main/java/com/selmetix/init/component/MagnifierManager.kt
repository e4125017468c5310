package com.selmetix.init.component

import java.lang.ref.WeakReference

/**
 * Keeps the screen that the magnifier works on: the resumed screen registers and leaves when it
 * pauses.
 */
object MagnifierManager {
    private var current: WeakReference<MagnifierSupport>? = null

    fun register(support: MagnifierSupport) {
        current = WeakReference(support)
    }

    fun unregister(support: MagnifierSupport) {
        if (current?.get() === support) {
            current = null
        }
    }

}
