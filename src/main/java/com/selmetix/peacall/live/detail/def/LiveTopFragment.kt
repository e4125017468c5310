/*
 * Chooses what fills the content frame of the live room's top area, a poster, a broadcast player
 * or a video player, from the room's live status and permission state, both observed from
 * activity-scoped view models. handleLiveStatus maps a progress code and the member's role to one
 * of three show methods. Each show method hides the slot image, replaces the child fragment only
 * when the kind of content changes, as tracked by contentType, and then sets the more-menu
 * visibility on PlayerSettingsViewModel. Subclasses can override createVideoFragment to supply
 * another video player.
 */
package com.selmetix.peacall.live.detail.def

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.detail.ui.broadcast.LiveBroadcastPlayFragment
import com.selmetix.peacall.live.detail.ui.poster.LivePosterFragment
import com.selmetix.peacall.live.detail.ui.video.LiveVideoFragment
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.api.data.LiveModelEnum
import com.selmetix.peacall.live.room.api.data.LiveStatus
import res.IdRes2
import res.LayoutRes2

open class LiveTopFragment : BaseLiveContentFragment() {

    /**
     * Kind currently shown: 0 none yet, 1 poster, 2 video, 3 broadcast; it keeps a repeated status
     * from replacing the same kind of fragment again.
     */
    private var contentType = 0

    /**
     * Activity-scoped, so these view models are shared with other fragments of the same activity.
     */
    private val roomViewModel: LiveRoomViewModel by activityViewModels()
    private val playerViewModel: PlayerSettingsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_live_top, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomViewModel.liveStatus.observe(viewLifecycleOwner) { status ->
            handleLiveStatus(status)
        }
        // Any emission of noPermissionMeta, whatever its value, falls back to the poster.
        roomViewModel.noPermissionMeta.observe(viewLifecycleOwner) {
            showPoster()
        }
    }

    /**
     * The type string, "LIVE" or "VOD" from handleLiveStatus, reaches the fragment as its
     * player_type argument.
     */
    open fun createVideoFragment(type: String): Fragment = LiveVideoFragment().apply {
        arguments = Bundle().apply {
            putString("player_type", type)
        }
    }

    fun handleLiveStatus(status: LiveStatus) {
        // Progress codes not listed, for example 0 or 6, change nothing and leave the current
        // content in place.
        when (status.progress) {
            -1, 1, 3, 4, 5, 7 -> {
                showPoster()
            }
            2, 11, 20 -> {
                // If the room info, its meta or the member is missing, the elvis at the end shows
                // the poster instead.
                roomHandle()?.getRoomInfo()?.liveMeta?.liveMember?.let { liveMember ->
                    if (liveMember.memberRoleV2 == 0) {
                        if (roomHandle()?.getRoomInfo()?.isFakeSpeakRole == true) {
                            showPoster()
                        } else {
                            showBroadcast()
                        }
                    } else {
                        // Other roles get the video player: VOD when the live model equals
                        // MODEL_FAKE's type, LIVE otherwise, including when the model is null.
                        val liveModel = roomHandle()?.getRoomInfo()?.liveMeta?.liveInfo?.liveModel
                        if (liveModel != null &&
                            liveModel == LiveModelEnum.MODEL_FAKE.type) {
                            showVideo("VOD")
                        } else {
                            showVideo("LIVE")
                        }
                    }
                } ?: showPoster()
            }
            // 886 always plays as VOD without looking at the member.
            886 -> {
                showVideo("VOD")
            }
        }
    }

    fun showPoster() {
        // The slot image is hidden even when the method returns early below.
        view?.findViewById<ImageView>(IdRes2.slot)?.visibility = View.GONE
        if (contentType == 1)
            return

        contentType = 1

        childFragmentManager.beginTransaction()
            .replace(IdRes2.content_frame, LivePosterFragment())
            .commit()

        playerViewModel.setMoreMenuVisible(false)
    }

    fun showBroadcast() {
        view?.findViewById<ImageView>(IdRes2.slot)?.visibility = View.GONE
        if (contentType == 3)
            return

        contentType = 3
        childFragmentManager.beginTransaction()
            .replace(IdRes2.content_frame, LiveBroadcastPlayFragment())
            .commit()

        playerViewModel.setMoreMenuVisible(false)
    }

    fun showVideo(type: String) {
        // Because contentType records only the kind, going from LIVE to VOD keeps the existing
        // video fragment with its original player_type.
        view?.findViewById<ImageView>(IdRes2.slot)?.visibility = View.GONE
        if (contentType == 2)
            return

        contentType = 2

        childFragmentManager.beginTransaction()
            .replace(IdRes2.content_frame, createVideoFragment(type))
            .commit()

        // The more menu is visible only while the video player is shown.
        playerViewModel.setMoreMenuVisible(true)
    }

}
