package com.selmetix.peacall.live.room.ui.bottom.control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.live.media.MeetingControlView
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import res.IdRes2
import res.LayoutRes2
import res.StringRes2

/**
 * The room's control page, which the room offers a speaker while the live is coming or on air: the
 * speaker's microphone, on or off, through the room's meeting control (the "IChatCase" case). A tap
 * switches it; without a room nothing changes.
 */
class LiveControlBottomFragment : BaseLiveContentFragment() {

    private val control: MeetingControlView?
        get() = handle?.getCase("IChatCase") as? MeetingControlView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes2.lib_live_fragment_control_bottom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mic = view.findViewById<TextView>(IdRes2.control_mic)
        showMic(mic)
        mic.setOnClickListener {
            control?.let { it.setMicEnabled(it.isMuted()) }
            showMic(mic)
        }
    }

    private fun showMic(mic: TextView) {
        val muted = control?.isMuted() ?: true
        mic.setText(if (muted) StringRes2.lib_live_control_mic_off else StringRes2.lib_live_control_mic_on)
        mic.isSelected = !muted
    }
}
