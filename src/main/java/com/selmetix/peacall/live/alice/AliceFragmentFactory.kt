package com.selmetix.peacall.live.alice

import androidx.fragment.app.Fragment
import com.selmetix.peacall.live.open.LiveSourceOpenFragment

/** The room's "open" content: the page that opens Alice for the meeting (LiveSourceOpenFragment). */
object AliceFragmentFactory {
    fun create(): Fragment = LiveSourceOpenFragment()
}
