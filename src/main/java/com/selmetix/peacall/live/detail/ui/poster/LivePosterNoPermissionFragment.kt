/*
 * Shows the poster for a live room the viewer may not watch. A restriction code picks a tip text,
 * and a start-time count-down is shown for one live state. LivePosterNoPermissionFragment observes
 * noPermissionMeta on the activity-scoped LiveRoomViewModel and redraws through updateView on each
 * non-null value. updateView also rebinds the action button so that a click hands the latest meta
 * to handle.showNoPermission. The count-down is stopped when the fragment's view is torn down.
 */
package com.selmetix.peacall.live.detail.ui.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta
import liveres.IdRes2
import liveres.LayoutRes2
import liveres.StringRes2

/**
 * 无权限观看
 *
 */
class LivePosterNoPermissionFragment : BaseLiveContentFragment() {

    /**
     * Activity-scoped, so the meta observed here comes from the same LiveRoomViewModel instance
     * the activity uses.
     */
    private val viewModel by activityViewModels<LiveRoomViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_poster_no_permission, container, false)
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun onDestroyView() {
        super.onDestroyView()
        (view?.findViewById(IdRes2.live_count_down) as? LiveCountDownView)?.stopCountDown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null values are skipped and leave the last drawn state on screen; the observer stops
        // with the view lifecycle.
        viewModel.noPermissionMeta.observe(viewLifecycleOwner) {
            if (it != null) {
                updateView(it)
            }
        }

        // Styling is applied once per view creation; the click listener is attached later, in
        // updateView.
        this.view?.findViewById<TextView>(IdRes2.action_btn)?.let {
            UITools.bindBlueGradientBg(it)
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun updateView(noPermissionMeta: LiveNoPermissionMeta) {
        // Each listed code picks a fixed tip string, and 601114 and 601115 share one. Code 601164
        // shows the server-supplied message text instead. Any other code hides the tip.
        when (noPermissionMeta.code) {
            601110 -> {
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.setText(StringRes2.lib_live_no_permission_tip_label_contact_info)
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.isVisible = true
            }
            601114 -> {
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.setText(StringRes2.lib_live_no_permission_tip)
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.isVisible = true
            }
            601115 -> {
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.setText(StringRes2.lib_live_no_permission_tip)
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.isVisible = true
            }
            601133 -> {
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.setText(StringRes2.lib_live_no_permission_tip_label_certificate)
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.isVisible = true
            }
            601160 -> {
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.setText(StringRes2.lib_live_no_permission_tip_label_personal_info)
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.isVisible = true
            }
            601164 -> {
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.apply {
                    text = noPermissionMeta.message

                    isVisible = true
                }
            }
            else -> {
                (view?.findViewById(IdRes2.no_permission_tip) as? TextView)?.isVisible = false
            }
        }

        // The listener is replaced on every update, so a click always uses the most recently
        // observed meta.
        this.view?.findViewById<TextView>(IdRes2.action_btn)?.setOnClickListener {
            onActionClick(noPermissionMeta, it)
        }

        // Without liveInfo the method returns here, leaving the tip and count-down as they were
        // from any earlier update.
        val info = noPermissionMeta.liveInfo ?: return
        // Only currentState 1 can show the count-down. Every other state hides both the tip and
        // the count-down.
        if (info.currentState == 1) {
            val startTime = info.startTime
            // A null start time in state 1 leaves the tip and count-down untouched.
            if (startTime != null) {
                val startMilli = LiveTimeUtils.toMillis(startTime)
                val nowMilli = System.currentTimeMillis()
                // At or after the start instant both views are hidden. Before it, the count-down
                // tip and the count-down itself are shown.
                if (nowMilli >= startMilli) {
                    // 直播即将开始
                    (view?.findViewById(IdRes2.tip)  as? TextView)?.isVisible = false
                    (view?.findViewById(IdRes2.live_count_down)  as? LiveCountDownView)?.isVisible = false

                } else {
                    // 距离多久开始
                    (view?.findViewById(IdRes2.tip)  as? TextView)?.isVisible = true
                    (view?.findViewById(IdRes2.tip)  as? TextView)?.setText(StringRes2.lib_live_start_in_count_down)
                    val countDown = (view?.findViewById(IdRes2.live_count_down)  as? LiveCountDownView)?.apply {
                        // The value is start milliseconds divided by 1000 and narrowed to Int, so
                        // 90_500 ms is passed as 90.
                        setRemainTime((startMilli / 1000).toInt())
                    }
                    if (countDown != null) {
                        countDown.isVisible = true
                    }
                }
            }

        } else {
            (view?.findViewById(IdRes2.tip)  as? TextView)?.isVisible = false
            (view?.findViewById(IdRes2.live_count_down)  as? LiveCountDownView)?.isVisible = false
        }
    }

    /**
     * Hands the meta to handle.showNoPermission; when handle is null the click does nothing.
     */
    private fun onActionClick(noPermissionMeta: LiveNoPermissionMeta, view: View) {
        handle?.showNoPermission(noPermissionMeta)
    }
}
