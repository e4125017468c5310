package com.selmetix.peacall.home.main.modules.speaker

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

/** Turns a banner's pages on by itself, one every few seconds, back to the first after the last. */
class ChatSendSource {

    private val handler = Handler(Looper.getMainLooper())
    private var pager: ViewPager2? = null
    private val turn = object : Runnable {
        override fun run() {
            val banner = pager ?: return
            val count = banner.adapter?.itemCount ?: 0
            if (count > 1) {
                banner.currentItem = (banner.currentItem + 1) % count
            }
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun attach(viewPager: ViewPager2?) {
        pager = viewPager
    }

    fun start() {
        handler.removeCallbacks(turn)
        handler.postDelayed(turn, INTERVAL_MS)
    }

    fun detach() {
        handler.removeCallbacks(turn)
    }

    private companion object {
        const val INTERVAL_MS = 4000L
    }
}
