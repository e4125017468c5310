/*
 * Shows the poster for a live room that has not started yet, with one action button and a
 * start-time count-down. Room data arrives from the activity-scoped LiveRoomViewModel through its
 * roomInfo LiveData, and updateRoomInfo redraws the button and the count-down each time. The
 * button's tag records which action it stands for, and onActionClick reads that tag on each click.
 * The count-down view is stopped when the fragment's view is torn down.
 */
package com.selmetix.peacall.live.detail.ui.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import liveres.DrawableRes2
import liveres.IdRes2
import liveres.LayoutRes2
import liveres.StringRes2

/**
 * 即将开始海报
 *
 */
class LivePosterIncomingFragment : BaseLiveContentFragment() {

    companion object {

    }

    /**
     * Scoped to the host activity, so this fragment shares one LiveRoomViewModel instance with the
     * activity and any other fragment that asks for it the same way.
     */
    private val viewModel by activityViewModels<LiveRoomViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_poster_incoming, container, false)
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun onDestroyView() {
        super.onDestroyView()
        (view?.findViewById(IdRes2.live_count_down) as? LiveCountDownView)?.stopCountDown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click does not carry its own action; onActionClick decides what to do from the tag
        // that updateRoomInfo last put on the button.
        this.view?.findViewById<TextView>(IdRes2.action_btn)?.setOnClickListener {
            onActionClick(it)
        }

        // Observing with viewLifecycleOwner ends delivery when the view is destroyed; null room
        // info is skipped, so the screen keeps its last state.
        viewModel.roomInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                updateRoomInfo(it)
            }
        }

    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    private fun onActionClick(view: View) {
        // Only the tags "prepare" and "register" do anything. Before updateRoomInfo has set a tag,
        // a click is ignored.
        if (view.tag == "prepare") {
            val liveStatus = handle?.liveStatus ?: return

            // Only progress 1 is moved to 11 and handed back through updateLiveStatus; a click at
            // any other progress value changes nothing.
            if (liveStatus.progress == 1) {
                // 尝试进入直播预览间
                liveStatus.progress = 11
                handle?.updateLiveStatus(liveStatus)
            }

        } else if (view.tag == "register") {
            // The subscription state is read from handle's roomInfo, not the view model's. A
            // subscribed member cancels, any other member registers, so each click toggles the
            // state.
            val liveMember = handle?.roomInfo?.liveMeta?.liveMember ?: return
            if (liveMember.isSubscribe) {
                viewModel.cancelRoadshowRegister()

            } else {
                viewModel.registerRoadshow("直播间简介页")
            }
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun updateRoomInfo(roomInfo: LiveRoomInfo) {
        // There are three button states: hidden for the fake-speaker role, "prepare" for other
        // speakers, and "register" for everyone else.
        if (roomInfo.isSpeakerRole) {
            if (roomInfo.isFakeSpeakRole) {
                // 模拟发言角色不展示按钮
                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.isVisible = false

            } else {
                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.isVisible = true
                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.setBackgroundResource(DrawableRes2.lib_live_register_btn_bg)
                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.tag = "prepare"
                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.setText(StringRes2.rtc_live_to_prepare_room)
            }

        } else {
            (view?.findViewById(IdRes2.action_btn)  as? TextView)?.isVisible = true
            (view?.findViewById(IdRes2.action_btn)  as? TextView)?.tag = "register"

            // A missing liveMeta or liveMember counts as not subscribed.
            if (roomInfo.liveMeta?.liveMember?.isSubscribe == true) {
                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.setText(StringRes2.lib_live_subscribed)

                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.setBackgroundResource(DrawableRes2.lib_live_registered_btn_bg)
            } else {
                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.setText(StringRes2.rtc_subscribe_now)

                (view?.findViewById(IdRes2.action_btn)  as? TextView)?.setBackgroundResource(DrawableRes2.lib_live_register_btn_bg)
            }
        }

        val startTime = roomInfo.liveMeta?.liveInfo?.startTime
        // Without a start time, the tip and count-down keep whatever state they already had.
        if (startTime != null) {
            val startMilli = LiveTimeUtils.toMillis(startTime)
            val nowMilli = System.currentTimeMillis()
            if (nowMilli >= startMilli) {
                // 直播即将开始
                (view?.findViewById(IdRes2.tip)  as? TextView)?.setText(StringRes2.rtc_live_wait)
                (view?.findViewById(IdRes2.live_count_down)  as? LiveCountDownView)?.isVisible = false

            } else {
                // 距离多久开始
                (view?.findViewById(IdRes2.tip)  as? TextView)?.setText(StringRes2.lib_live_start_in_count_down)
                val countDown = (view?.findViewById(IdRes2.live_count_down)  as? LiveCountDownView)?.apply {
                    // The start instant is passed in whole seconds, truncated by integer division
                    // and then narrowed to Int; for example, 90_500 ms becomes 90.
                    setRemainTime((startMilli / 1000).toInt())
                }
                // Visibility is changed only when the count-down view was found and is a
                // LiveCountDownView.
                if (countDown != null) {
                    countDown.isVisible = true
                }
            }
        }
    }
}
