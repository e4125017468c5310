/*
 * Hosts the HD live-room detail screen: it inflates the layout, hides the two side panes during
 * fullscreen or picture-in-picture, and sends back presses and join results to the handle from
 * getHandle(). The isFullscreen field links onFullscreenChanged, which writes it, to
 * onPictureInPictureModeChanged, which reads it. Back presses are handled in a fixed order: leave
 * fullscreen first, then make a speaker leave a broadcast room. Otherwise the press is not
 * consumed.
 */
package com.selmetix.peacall.live.detail.hd

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import logging.Logger2
import com.blankj.utilcode.util.ArrayUtils
import com.selmetix.peacall.live.detail.DetailHost
import com.selmetix.peacall.live.detail.ui.LivePromptDialog
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import cp.IdRes2
import cp.LayoutRes2
import cp.StringRes2
import h.ChannelInfo
import backpress.BackPressHandler
import app.live.media.MeetingRoomView
import utils.SpHelper

class LiveRoomDetailHDFragment : BaseLiveContentFragment(), BackPressHandler {

    companion object

    /**
     * Scoped to the activity, so roomInfo and liveStatus read in onBackPressed are the same state
     * other fragments of that activity see.
     */
    private val viewModel by activityViewModels<LiveRoomViewModel>()


    /**
     * Replaced with the real orientation in onViewCreated, so the first configuration change is
     * compared against the actual starting value.
     */
    private var lastOrientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * Remembered so that ending picture-in-picture while still fullscreen keeps the side panes
     * hidden.
     */
    private var isFullscreen = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.context.resources.configuration.let {
            lastOrientation = it.orientation
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger2.log("Live/LiveRoomDetailHDFragment", "onConfigurationChanged orientation: ${newConfig.orientation}")
        // Configuration changes that keep the same orientation are ignored.
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation
            activity?.run {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutRes2.lib_live_fragment_live_detail_hd, container, false)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        view?.run {
            // Side panes are hidden in picture-in-picture and shown again when it ends, unless still
            // fullscreen; fullscreen toggles them the same way.
            findViewById<FragmentContainerView>(IdRes2.left_navi_bar)?.visibility = if (isInPictureInPictureMode || isFullscreen) View.GONE else View.VISIBLE
            findViewById<FragmentContainerView>(IdRes2.live_hd_left)?.visibility = if (isInPictureInPictureMode || isFullscreen) View.GONE else View.VISIBLE
        }
    }

    fun createPresenter(): DetailHost? =
        HdLiveVideoController()

    /**
     * Returning true consumes the press; false lets the caller's default back handling run.
     */
    override fun onBackPressed(): Boolean {
        //1.全屏时需退出全屏
        if (getHandle()?.handleBackPressed() == true) {
            getHandle()?.setFullscreen(false)
            return true
        }
        //2.主持人观众广播间退出话筒
        val liveStatus = viewModel.liveStatus.value
        // All three checks must be true; a null roomInfo or liveStatus fails them, so the press
        // falls through.
        if (viewModel.roomInfo.value?.isSpeakerRole == true && (viewModel.roomInfo.value?.isFakeSpeakRole != true) && (liveStatus?.isBroadcastRoom() == true)) {
            getHandle()?.leaveRoom()
            return true
        }
        return false
    }

    override fun onJoinStateChanged(joinState: Int, roomInfo: LiveRoomInfo?) {
        super.onJoinStateChanged(joinState, roomInfo)
        // A join state of 0 only leads to the optional prompt; every nonzero state goes to the
        // error branch below.
        if (joinState == 0) {
            if (roomInfo?.isSpeakerRole == false && roomInfo.liveMeta?.liveFunction?.isShowPrompt == true) {
                // For user id 42 and room id r1 the key is "42_r1"; a stored true under that key
                // suppresses the dialog for that user and room.
                val key = "${ChannelInfo.getUserId()}_${roomInfo.rtcRoomId}"
                if (!SpHelper.getInstance().getBoolean(key, false)) {
                    // If the fragment is no longer attached to an activity, the prompt is skipped.
                    val activity = activity ?: return
                    val dialog = LivePromptDialog(activity, rtcRoomId = roomInfo.rtcRoomId, prompt = roomInfo.liveMeta?.liveInfo?.prompt)
                    dialog.setListener(object : LivePromptDialog.PromptListener {
                        override fun onCancel() {

                        }

                        override fun onConfirm() {
                            (getHandle()?.getCase("IRoomCase") as? MeetingRoomView)?.leave()
                        }

                    })
                    dialog.run()
                }
            }
        } else if (!ArrayUtils.contains(MeetingRoomView.eventCodes, joinState)) {
            // 会议层的事件码不在此处理
            val activity = activity ?: return
            // Codes listed in MeetingRoomView.eventCodes never reach here; the remaining codes map
            // to fixed strings or to the shelved-error path.
            when (joinState) {
                -1 -> {
                    getHandle()?.showError(activity.getString(StringRes2.lib_live_kick_out_tip))
                }
                400704 -> {
                    getHandle()?.showError(activity.getString(StringRes2.string_guest_online_full))
                }
                500302 -> {
                    getHandle()?.showError(activity.getString(StringRes2.rtc_stream_limit))
                }
                //用户被锁定
                700217 -> showShelvedError()
                else -> {
                    // The server message is preferred; without one, code 123 shows the
                    // system-error string followed by ": 123".
                    getHandle()?.showError(roomInfo?.errMsg ?: (activity.getString(StringRes2.lib_active_system_error) + ": $joinState"))
                }
            }
        }

    }

    override fun onFullscreenChanged(full: Boolean) {
        super.onFullscreenChanged(full)
        // Saved before the panes are updated, so a later picture-in-picture change sees the
        // current fullscreen state.
        isFullscreen = full
        view?.run {
            findViewById<FragmentContainerView>(IdRes2.left_navi_bar)?.visibility = if (full) View.GONE else View.VISIBLE
            findViewById<FragmentContainerView>(IdRes2.live_hd_left)?.visibility = if (full) View.GONE else View.VISIBLE
        }
    }

}
