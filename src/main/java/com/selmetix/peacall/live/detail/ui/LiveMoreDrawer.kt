/*
 * Shows a drawer of live-room actions: background play, picture-in-picture, favorite and report.
 * It reads and changes state through view models scoped to the activity, so it shares that state
 * with whatever else uses them. Click handlers only call into a view model or the session. The
 * icons change later, when the observers set up in onViewCreated react to LiveData. The session is
 * looked up once in onCreate, and while it is null the favorite toggle and all tracking calls do
 * nothing.
 */
package com.selmetix.peacall.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.selmetix.lib.active.report.ReportFragment
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.peacall.live.detail.fullscreen.LiveFullScreenViewHolder
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.ui.PipEvent
import app.live.media.LiveRoomHost
import res.DrawableRes2
import res.IdRes2
import res.LayoutRes2

class LiveMoreDrawer : DrawerSheet() {

    private val liveViewModel by activityViewModels<PlayerSettingsViewModel>()
    private val detailViewModel by activityViewModels<LiveRoomViewModel>()

    private var presenter: LiveRoomHost? = null

    /**
     * Only flips the setting in the view model. The icon changes when the playInBackground
     * observer fires.
     */
    private fun onBgPlayClicked(view: View) {
        liveViewModel.toggleBackgroundPlay()
    }

    /**
     * Both null and false show the off icon.
     */
    private fun updatePlayBackground(isOn: Boolean?) {
        this.view?.findViewById<ImageView>(IdRes2.img_bg_play)?.setImageResource(if (isOn == true) {
            DrawableRes2.lib_live_horizontal_bg_play_on
        } else {
            DrawableRes2.lib_live_horizontal_bg_play_off
        })
    }

    /**
     * A null anywhere in the info chain shows the unfavorited icon.
     */
    private fun updateFavoriteIcon(info: LiveRoomInfo?) {
        this.view?.findViewById<ImageView>(IdRes2.img_favorite)?.setImageResource(if (info?.liveMeta?.liveMember?.isFavorite == true) {
            DrawableRes2.lib_live_horizontal_favorited
        } else {
            DrawableRes2.lib_live_horizontal_favorite
        })
    }

    /**
     * Both rows share one visibility, and null hides them. GONE also removes the space they take
     * in the layout.
     */
    private fun updatePlayerViews(visible: Boolean?) {
        val visibility = if (visible == true) View.VISIBLE else View.GONE
        this.view?.findViewById<LinearLayout>(IdRes2.bg_play)?.visibility = visibility
        this.view?.findViewById<LinearLayout>(IdRes2.pip)?.visibility = visibility
    }

    /**
     * The drawer is dismissed and back is pressed first. After that, a PipEvent carrying the
     * room's rtcRoomId is posted, but only if moreMenuVisible is true and room info has loaded.
     */
    private fun onPipClicked(view: View) {
        dismissImmediately()

        activity?.onBackPressed()

        if (liveViewModel.moreMenuVisible.value == true) {
            detailViewModel.roomInfo.value?.let {
                MessageChannel.getDefault().post(PipEvent().apply { roomId = it.rtcRoomId })
            }
        }
        presenter?.trackClick("922603190391")
    }

    /**
     * The favorite icon is not touched here. It follows the roomInfo observer once the session's
     * toggle is reflected there.
     */
    private fun onFavoriteClicked(view: View) {
        presenter?.toggleFavorite()
        presenter?.trackClick("922603190246")
    }

    /**
     * Everything inside apply, including the back press and the report dialog, runs only when
     * presenter is non-null. The dialog is handed to post instead of being shown at once, after
     * the back press.
     */
    private fun onReportClicked(view: View) {
        dismissImmediately()
        presenter?.apply {
            trackEvent("922603190189", mutableMapOf("Page" to "路演-更多-举报"))

            activity?.onBackPressed()
            post {
                showReportDialog()
            }

            trackClick("922603190390")
        }
    }

    /**
     * Nothing is shown if switchState has no value or the holder's context is not a
     * FragmentActivity. The dialog uses that context's fragment manager, not this dismissed
     * drawer's, and is tagged with its class's simple name.
     */
    private fun showReportDialog() {
        detailViewModel.switchState.value?.apply {
            val dialog = ReportFragment.newInstance(this)
            (LiveFullScreenViewHolder.context as? FragmentActivity)?.let {
                dialog.show(it.supportFragmentManager, dialog::class.java.simpleName)
            }
        }
    }

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutRes2.lib_live_drawer_more, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null if the holder's context is not a SessionProvider.
        presenter = (LiveFullScreenViewHolder.context as? SessionProvider)?.getSession()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<LinearLayout>(IdRes2.bg_play)?.setOnClickListener {
            onBgPlayClicked(
                it
            )
        }
        this.view?.findViewById<LinearLayout>(IdRes2.pip)?.setOnClickListener {
            onPipClicked(
                it
            )
        }
        this.view?.findViewById<LinearLayout>(IdRes2.favorite)?.setOnClickListener {
            onFavoriteClicked(
                it
            )
        }
        this.view?.findViewById<LinearLayout>(IdRes2.report)?.setOnClickListener {
            onReportClicked(
                it
            )
        }

        // Observers are tied to viewLifecycleOwner, and LiveData sends its current value when they
        // start, so the icons and row visibility are set right away.
        liveViewModel.playInBackground.observe(viewLifecycleOwner) { updatePlayBackground(it) }
        detailViewModel.roomInfo.observe(viewLifecycleOwner) { updateFavoriteIcon(it) }
        liveViewModel.moreMenuVisible.observe(viewLifecycleOwner) { updatePlayerViews(it) }
    }

}
