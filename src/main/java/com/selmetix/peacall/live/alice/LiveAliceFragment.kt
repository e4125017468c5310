package com.selmetix.peacall.live.alice

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.config.RtcConfig
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import cp.IdRes2
import cp.LayoutRes2
import weburl.UrlEncoder

/**
 * The AI assistant (Alice) of the room: the H5 page of the room's live, in the same frame as the
 * "open" page. The route "#/H5/AliceMeeting" with the live's id is this build's own: the code names none.
 */
class LiveAliceFragment : BaseLiveContentFragment() {

    private val roomViewModel: LiveRoomViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutRes2.lib_live_fragment_source_open, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = "${RtcConfig.getH5BaseUrl()}#/H5/AliceMeeting?liveId=${roomViewModel.liveId.value ?: 0}"
        val web = RtcWebFragment()
        web.arguments = Bundle().apply {
            putString("stock_commom_url", UrlEncoder.encode(url))
            putBoolean("first_load", true)
            putInt("web_background", Color.parseColor("#FFF8F8F8"))
        }
        childFragmentManager.beginTransaction().replace(IdRes2.open_content, web).commit()
    }
}
