/*
 * Resizes the video views when fullscreen changes. The fragment's root view is set to the screen
 * height, and the inner video_main_layout is fitted into a 16:9 box. The player child fragment is
 * told last.
 */
package com.selmetix.peacall.live.detail.hd

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.detail.ui.LivePlayerFragment
import com.selmetix.peacall.live.detail.ui.video.LiveVideoFragment
import resource.IdRes2

class LiveVideoHDFragment : LiveVideoFragment() {

    override fun onFullscreenChanged(full: Boolean) {
        view?.layoutParams?.apply {
            if (full) {
                height = UITools.getScreenSize(activity).height
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The params are assigned back so that the changed size takes effect.
            view?.layoutParams = this
        }

        (view?.findViewById<ConstraintLayout>(IdRes2.video_main_layout)?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            if (full) {
                val size = UITools.getScreenSize(activity)
                // Integer maths. On a 2400x1080 screen, 2400*9/16 = 1350 is more than 1080, so the
                // box is 1920x1080. On a 1080x2400 screen, 1080*9/16 = 607, so the box is
                // 1080x607.
                if (size.width * 9 / 16 > size.height) {
                    height = size.height
                    width = size.height * 16 / 9
                } else {
                    width = size.width
                    height = size.width * 9 / 16
                }
                // The ratio is cleared so the explicit width and height are used.
                dimensionRatio = ""
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                // -1 is ConstraintLayout's UNSET value, which removes the bottom constraint.
                bottomToBottom = -1
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // A height of 0 is match-constraint, so the 16:9 ratio sets the height from the
                // full width.
                height = 0
                dimensionRatio = "16:9"
            }
            view?.findViewById<ConstraintLayout>(IdRes2.video_main_layout)?.layoutParams = this
        }
        (childFragmentManager.findFragmentById(IdRes2.player_frame) as? LivePlayerFragment)?.onFullScreenChanged(full)
    }

}
