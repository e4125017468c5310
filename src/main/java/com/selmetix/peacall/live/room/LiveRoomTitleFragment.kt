/*
 * Drives the title bar overlay of a live room screen, with back, more, collect and like buttons
 * whose visibility and icons follow two activity-scoped view models and the host `handle`.
 * Observers attached in onViewCreated route room info, result code, playing and loading state into
 * small handlers that toggle either single icons or the whole view. The fragment also registers
 * with the default MessageChannel for visibility events and unregisters in onDestroyView. Back
 * handling first leaves fullscreen, then may ask speakers in a broadcast room to confirm exit, and
 * only otherwise falls through to the activity.
 */
package com.selmetix.peacall.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import playback.VisibilityChangeEvent
import com.blankj.util.SizeUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.peacall.live.detail.ui.LiveMoreDrawer
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.ui.LiveMoreVerticalSheet
import cp.DrawableRes2
import cp.IdRes2
import cp.LayoutRes2
import backpress.BackPressHandler
import rtc.api.data.RoomInfo

class LiveRoomTitleFragment : BaseLiveContentFragment(), BackPressHandler {

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val roomViewModel: LiveRoomViewModel by activityViewModels()

    private val controlViewModel: PlayerSettingsViewModel by activityViewModels()


    private fun onRoomInfoChanged(info: LiveRoomInfo?) {
        val liveMeta = info?.liveMeta
        if (liveMeta != null) {
            liveMeta.liveFunction?.let {
                // The like icon is shown only when liking is permitted and the screen is not
                // fullscreen.
                view?.findViewById<ImageView>(IdRes2.title_like)?.isVisible =
                    it.isPermitLike && handle?.isFullScreen() != true
            }
            liveMeta.liveMember?.also {
                view?.findViewById<ImageView>(IdRes2.title_like)?.setImageResource(
                    if (it.isLike()) {
                        DrawableRes2.lib_live_ic_like_fill
                    } else {
                        DrawableRes2.lib_live_ic_like_empty
                    }
                )

                view?.findViewById<ImageView>(IdRes2.title_collect)?.setImageResource(
                    if (it.isFavorite()) {
                        DrawableRes2.lib_live_ic_collect_fill
                    } else {
                        DrawableRes2.lib_live_ic_collect_empty
                    }
                )

            }
        }
    }

    private fun onMoreEntryChanged(integer: Int?) {
        // The more icon shows only for a result code of exactly 0; a null or any other code hides
        // it.
        view?.findViewById<ImageView>(IdRes2.room_more)?.isVisible = integer == 0
    }

    private fun onControlHideChanged(b: Boolean?) {
        // Receives the playing value; the title hides if playing, loading or floating is true.
        setTitleHidden(
            b == true
                    || controlViewModel.getLoadingFlag().value == true
                    || handle?.isFloating() == true)
    }

    private fun onRoomHideChanged(b: Boolean?) {
        // Receives the loading flag and applies the same three-way rule as onControlHideChanged,
        // so either observer yields the same result.
        val hide = b == true
                || roomViewModel.playing.value == true
                || handle?.isFloating() == true
        setTitleHidden(hide)
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<ImageView>(IdRes2.room_back)?.setOnClickListener {
            onBackClick(it)
        }
        view.findViewById<ImageView>(IdRes2.room_more)?.setOnClickListener {
            onMoreClick(it)
        }

        view.findViewById<ImageView>(IdRes2.title_collect)?.setOnClickListener {
            onCollectClick(it)
        }

        view.findViewById<ImageView>(IdRes2.title_like)?.setOnClickListener {
            onLikeClick(it)
        }
    }

    private fun onBackClick(view: View) {
        handleBack()
    }

    private fun initData() {
        // Observers use viewLifecycleOwner, so they are dropped with the view, and a value already
        // set is delivered once the view is started.
        roomViewModel.resultCode.observe(viewLifecycleOwner, this::onMoreEntryChanged)
        roomViewModel.playing.observe(viewLifecycleOwner, this::onControlHideChanged)
        controlViewModel.getLoadingFlag().observe(viewLifecycleOwner, this::onRoomHideChanged)
        roomViewModel.roomInfo.observe(viewLifecycleOwner, this::onRoomInfoChanged)
    }

    private fun onMoreClick(view: View) {
        // Clicks do nothing unless the more type is 0; fullscreen opens the drawer, otherwise the
        // vertical sheet, each with its own report event.
        if (handle?.getMoreType() == 0) {
            if (handle?.isFullScreen() == true) {
                handle?.reportEvent("922603190387")
                activity?.let {
                    LiveMoreDrawer().show(it.supportFragmentManager)
                }
            } else {
                handle?.reportEvent("922603190596")
                activity?.let {
                    LiveMoreVerticalSheet.newInstance().show(it.supportFragmentManager)
                }
            }
        }
    }

    private fun onCollectClick(view: View) {
        handle?.toggleFavorite()
    }

    private fun onLikeClick(view: View) {
        // Acts as a toggle on the current like state; with no room info it counts as not liked and
        // sends one thumbs-up.
        if (roomViewModel.roomInfo.value?.liveMeta?.liveMember?.isLike() == true) {
            handle?.cancelLike()
        } else {
            handle?.thumbsUp(1)
        }
    }

    override fun onRoomStateChanged() {
        super.onRoomStateChanged()
        // While floating, the title keeps whatever visibility it already had.
        if (handle?.isFloating() == true) return
        setTitleHidden(false)
    }

    override fun onCallEnded() {
        super.onCallEnded()
        if (handle?.isFloating() == true) return
        // A null handle yields null, which isNullOrEmpty treats as empty, so the title hides only
        // for a non-empty speaker list.
        if (!handle?.getSpeakers().isNullOrEmpty()) {
            setTitleHidden(true)
        }
    }

    fun setTitleHidden(hide: Boolean) {
        view?.isVisible = !hide
    }

    fun handleBack() {
        // The fragment's own rules get first chance to consume the press before the activity
        // handles it.
        if (onBackPressed()) return
        activity?.onBackPressed()
    }

    fun updateLayoutForScreen() {
        if (handle?.isFullScreen() == true) {
            val screenSize = UITools.getScreenSize(activity)
            // The shorter side is the height, because fullscreen is landscape; for 2340x1080,
            // 1080*16/9 = 1920 and (2340-1920)/2 = 210 px per side, while a screen narrower than
            // 16:9 gives a negative value that the 5 dp floor replaces.
            val height = screenSize.width.coerceAtMost(screenSize.height)
            val width = screenSize.width.coerceAtLeast(screenSize.height)
            // side padding that keeps the title within the 16:9 content area
            val padding = ((width - height * 16 / 9) / 2)
                .coerceAtLeast(SizeUtils.dp2px(5f))
            view?.findViewById<ConstraintLayout>(IdRes2.room_title_root)?.setPadding(padding, 0, padding, 0)
            view?.findViewById<ImageView>(IdRes2.room_back)?.isVisible = true
            view?.findViewById<ImageView>(IdRes2.title_collect)?.isVisible = false
            view?.findViewById<ImageView>(IdRes2.title_like)?.isVisible = false
        } else {
            view?.findViewById<ConstraintLayout>(IdRes2.room_title_root)?.setPadding(0, 0, 0, 0)
            view?.findViewById<ImageView>(IdRes2.room_back)?.isVisible = false
            view?.findViewById<ImageView>(IdRes2.title_collect)?.isVisible = true
            view?.findViewById<ImageView>(IdRes2.title_like)?.let {
                // Outside fullscreen the like icon depends only on permission; a missing value
                // hides it.
                it.isVisible = roomViewModel.roomInfo.value?.liveMeta?.liveFunction?.isPermitLike == true
            }
        }
    }

    override fun onBackPressed(): Boolean {
        if (handle?.isFullScreen() == true) {
            handle?.setFullscreen(false)
            return true
        }
        // The cast exposes isSpeakerRole; fake speakers and non-broadcast rooms skip the
        // confirmation.
        if ((roomViewModel.roomInfo.value as RoomInfo?)?.isSpeakerRole == true
            && roomViewModel.roomInfo.value?.isFakeSpeakRole != true
            &&
            roomViewModel.liveStatus.value?.isBroadcastRoom() == true) {
            handle?.showExitConfirm()
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(LayoutRes2.lib_live_fragment_live_room_title, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Leaving picture-in-picture always shows the title, whatever the playing or floating
        // state.
        view?.isVisible = !isInPictureInPictureMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners(view)
        initData()
        MessageChannel.getDefault().register(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onVisibilityChangeEvent(e: VisibilityChangeEvent) {
        // The title shows only when the event says visible, playback is not active and the handle
        // is not floating.
        setTitleHidden(!(e.visible
                && roomViewModel.playing.value != true
                && handle?.isFloating() != true))
    }

    override fun onFullscreenChanged(full: Boolean) {
        super.onFullscreenChanged(full)
        // Padding and icon visibility are recomputed from the handle's current fullscreen state,
        // not from `full`.
        updateLayoutForScreen()
    }

}
