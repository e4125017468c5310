package com.selmetix.peacall.live.detail.ui.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.api.data.LiveRoomManager
import com.tencent.rtmp.ui.TXCloudVideoView
import rtc.api.RtcManager

/**
 * A speaker's own broadcast in the room's top: the local camera's preview, through the room's
 * video engine, while the speaker is on stage.
 */
class LiveBroadcastPlayFragment : BaseLiveContentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TXCloudVideoView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveRoomManager.getInstance().getTrtcCloud()
            ?.startLocalPreview(RtcManager.getInstance().isFrontCamera(), view as TXCloudVideoView)
    }

    override fun onDestroyView() {
        LiveRoomManager.getInstance().getTrtcCloud()?.stopLocalPreview()
        super.onDestroyView()
    }
}
