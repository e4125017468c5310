/*
 * Right-hand pane of the HD detail screen, which inflates its layout and hides child containers
 * during picture-in-picture or fullscreen. The title container follows picture-in-picture only.
 * The bottom container stays hidden while either mode is active, so both mode flags are stored and
 * each handler reads the other's.
 */
package com.selmetix.peacall.live.detail.hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import res.IdRes2
import res.LayoutRes2

/**
 * HD详情页的右侧
 */
class LiveDetailHDRightFragment : BaseLiveContentFragment() {

    /**
     * Kept so onFullscreenChanged can keep the bottom container hidden while picture-in-picture is
     * still active.
     */
    private var inPictureInPicture = false
    private var inFullscreen = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.lib_live_fragment_detail_hd_right,
            container,
            false
        )
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // For example, leaving picture-in-picture while in fullscreen shows the title again but
        // keeps the bottom container hidden.
        val isVisible = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        view?.findViewById<FragmentContainerView>(IdRes2.live_hd_title)?.visibility = isVisible
        inPictureInPicture = isInPictureInPictureMode
        view?.findViewById<FragmentContainerView>(IdRes2.detail_right_bottom)?.visibility =
            if (isInPictureInPictureMode || inFullscreen) View.GONE else View.VISIBLE
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {
        super.onFullscreenChanged(fullscreen)
        // Only the bottom container follows fullscreen. Both handlers write this view, so each one
        // hides it while either mode is active.
        inFullscreen = fullscreen
        view?.findViewById<FragmentContainerView>(IdRes2.detail_right_bottom)?.visibility = if (fullscreen || inPictureInPicture) View.GONE else View.VISIBLE
    }
}
