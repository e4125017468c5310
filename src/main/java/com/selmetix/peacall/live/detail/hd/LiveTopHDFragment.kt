/*
 * Supplies the HD top area's video slot with a LiveVideoHDFragment whose arguments carry the
 * requested player type under the key player_type.
 */
package com.selmetix.peacall.live.detail.hd

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selmetix.peacall.live.detail.def.LiveTopFragment

class LiveTopHDFragment : LiveTopFragment() {
    override fun createVideoFragment(type: String): Fragment {
        val  fragment = LiveVideoHDFragment()
        val args = Bundle()
        args.putString("player_type", type)
        fragment.arguments = args
        return fragment
    }
}
