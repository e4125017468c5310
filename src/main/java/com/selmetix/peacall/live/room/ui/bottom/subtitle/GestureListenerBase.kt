package com.selmetix.peacall.live.room.ui.bottom.subtitle

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Tells when the user scrolls or flings a list by hand (not when it scrolls itself), so the AI
 * subtitles stop following the playing line.
 */
abstract class GestureListenerBase : GestureDetector.SimpleOnGestureListener() {

    abstract fun onUserScroll()

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        onUserScroll()
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        onUserScroll()
        return false
    }
}
