package com.selmetix.peacall.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selmetix.peacall.live.R

/** The box media page's top while the recording's media is still being processed (no play address yet). */
class W3CBoxMediaTopProcessingFragment : W3CBoxMediaBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.lib_live_fragment_box_media_top_state, container, false)
        view.findViewById<View>(R.id.box_media_state_progress).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.box_media_state_text).setText(R.string.lib_live_box_media_top_processing)
        return view
    }
}
