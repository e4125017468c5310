/*
 * Runs the detail screen of a live room. It reacts to join results, document switches, fullscreen
 * and picture-in-picture changes and back presses, and hands room actions to the handle from
 * getHandle(). Room info and the link list come from the activity-scoped LiveRoomViewModel, and
 * onViewCreated observes them to show or hide the LiveLinkView. onViewCreated attaches two
 * listeners that onDestroyView removes: this fragment as a file listener on the document case, and
 * fragment lifecycle callbacks that close the floating current-document panel once a document page
 * for the same file attaches.
 */
package com.selmetix.peacall.live.detail.def

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import logging.Logger2
import com.blankj.util.AppUtils
import com.blankj.utilcode.util.ArrayUtils
import com.blankj.util.SizeUtils
import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.peacall.live.R
import com.selmetix.peacall.live.detail.DetailHost
import com.selmetix.peacall.live.detail.ui.LivePromptDialog
import com.selmetix.peacall.live.document.CurrentDocumentFloatFragment
import com.selmetix.peacall.live.document.LiveDocumentContentFragment
import com.selmetix.peacall.live.room.BaseLiveContentFragment
import com.selmetix.peacall.live.room.LiveBottomContentSheet
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.api.data.LiveConvertedFile
import com.selmetix.peacall.live.room.api.data.LiveCurrentFile
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.link.LiveLinkView
import channel.ChannelInfo
import backpress.BackPressHandler
import app.live.media.LiveFileView
import app.live.media.MeetingRoomView
import router.LiveRouter
import utils.SpHelper
import java.util.Locale

class LiveRoomDetailFragment : BaseLiveContentFragment(), BackPressHandler,
        LiveFileView.LiveFileListener {

    /**
     * Scoped to the activity, so the room info, live status and link list read here are the same
     * LiveData objects that other fragments of that activity use.
     */
    private val viewModel: LiveRoomViewModel by activityViewModels()
    /**
     * Built on the first getWorkHandle call. onViewCreated calls dismissSheet, so the controller
     * exists by the time the view does.
     */
    private val workHandle: Lazy<LiveDetailSheetController> = lazy { LiveDetailSheetController() }

    /**
     * Keeps the exact callbacks object registered on the activity's fragment manager so
     * onDestroyView can unregister it; null while nothing is registered.
     */
    private var documentCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    override fun getDetailWorker() : DetailHost = getWorkHandle()

    fun getWorkHandle() : LiveDetailSheetController = workHandle.value

    override fun onJoinStateChanged(joinState: Int, roomInfo: LiveRoomInfo?) {
        super.onJoinStateChanged(joinState, roomInfo)
        // Zero is the only code that reports no error. It may show the prompt dialog and then
        // returns before any error handling.
        if (joinState == 0) {
            // A null roomInfo yields null, which is not false, so only a known non-speaker reaches
            // the prompt.
            if (roomInfo?.isSpeakerRole == false) {
                if (roomInfo.liveMeta?.liveFunction?.isShowPrompt == true) {
                    // The flag is per user and room; for example, user 12 in RTC room 345 reads
                    // key "12_345". The prompt is skipped once that flag is true.
                    val key = "${ChannelInfo.getUserId()}_${roomInfo.rtcRoomId}"
                    val isShown = SpHelper.getInstance().getBoolean(key, false)
                    if (!isShown) {
                        val activity = this.activity
                        activity?.let {
                            LivePromptDialog(
                                    it,
                                    roomInfo.rtcRoomId,
                                    roomInfo.liveMeta.liveInfo?.prompt
                            ).apply {
                                // Cancel does nothing; confirm leaves the room through the
                                // "IRoomCase" case, but only if that case is a MeetingRoomView.
                                setListener(object : LivePromptDialog.PromptListener {
                                    override fun onCancel() {
                                    }

                                    override fun onConfirm() {
                                        (getHandle()?.getCase("IRoomCase") as? MeetingRoomView)?.leave()
                                    }

                                })
                            }.run()
                        }
                    }
                }
            }
            return
        }
        // Codes in MeetingRoomView.eventCodes are not treated as errors here and get no message.
        if (ArrayUtils.contains(MeetingRoomView.eventCodes, joinState)) {
            return
        }
        // Messages need a Context; if the fragment has no activity, no error is shown.
        val context = activity ?: return
        when (joinState) {
            -1 -> {
                getHandle()?.showError(
                        context.getString(R.string.lib_live_kick_out_tip)
                )
            }

            700217 -> {
                showShelvedError()
            }

            500302 -> {
                getHandle()?.showError(
                        context.getString(R.string.rtc_stream_limit)
                )
            }

            601137 -> {
                showEnterMeetingError(
                        roomInfo?.errMsg
                )
            }

            601155 -> {
                showRegionLimitError(
                        roomInfo?.errMsg
                )
            }

            720301 -> {
                showIndustryLimitError(
                        roomInfo?.errMsg
                )
            }

            400704 -> {
                getHandle()?.showError(
                        context.getString(
                                R.string.string_guest_online_full
                        )
                )
            }

            else -> {
                // Fallback prefers the server's errMsg; without it, the generic system-error text
                // gets the code appended, e.g. "<text>: 123".
                getHandle()?.showError(
                        roomInfo?.errMsg ?: "${context.getString(
                                R.string.lib_active_system_error
                        )}: $joinState"
                )
            }

        }
    }

    override fun onLoadProgress(fileId: Int) {
        super.onLoadProgress(fileId)

        // Any load progress closes the floating current-document panel, found by its tag on the
        // activity's fragment manager.
        val fragment = activity?.supportFragmentManager
            ?.findFragmentByTag(TAG_CURRENT_DOCUMENT_FRAGMENT)
        if (fragment is CurrentDocumentFloatFragment) {
            fragment.dismiss()
        }
    }

    override fun onFileSwitched(file: LiveConvertedFile?, currentFile: LiveCurrentFile?) {
        super.onFileSwitched(file, currentFile)


        val sharerId: Int? = currentFile?.sharerUserId
        val myUserId: Int? = getHandle()?.getRoomInfo()?.userId

        // The local sharer never gets the panel. If both ids are null, for example with no current
        // file and no room info, they compare equal and the method also returns.
        if (sharerId == myUserId) {
            return
        }
        val fragments = activity?.supportFragmentManager?.fragments
        val bottomSheet = fragments?.find { fragment ->
            fragment is LiveBottomContentSheet
        }

        // The bottom sheet's "single_document" child carries the open file's id in its arguments.
        // If it matches the switched file, that file is already visible. With no such child and a
        // null file, both sides are null, so this also returns.
        val currentDoc = bottomSheet?.childFragmentManager?.findFragmentByTag("single_document")

        // is showing document, skip floating
        if (currentDoc?.arguments?.getInt("fileId") == file?.fileId) {
            return
        }

        // No floating panel is shown while the room is fullscreen.
        if (getHandle()?.isFullScreen() == true) {
            return
        }

        if (file != null) {
            activity?.run {
                // Passes the activity's fragment manager, the room_bottom container id and 70dp
                // converted to pixels for the current density.
                CurrentDocumentFloatFragment.show(
                    file.fileId,
                    supportFragmentManager,
                    R.id.room_bottom,
                    SizeUtils.dp2px(70f)
                )
            }
        }
    }

    /**
     * Returns true when the press was consumed. Leaving fullscreen takes priority, then the exit
     * confirmation for a real speaker in a broadcast room. Returning false lets the default back
     * handling run.
     */
    override fun onBackPressed(): Boolean {
        if (getHandle()?.isFullScreen() == true) {
            getHandle()?.setFullscreen(false)
            return true
        } else if (viewModel.roomInfo.value?.isSpeakerRole == true
                && viewModel.roomInfo.value?.isFakeSpeakRole != true
                && viewModel.liveStatus.value?.isBroadcastRoom() == true) {
            getHandle()?.showExitConfirm()
            return true
        }
        return false
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_live_fragment_live_detail, container, false)
    }

    /**
     * Undoes both registrations from onViewCreated. The lifecycle callbacks live on the activity's
     * manager, so leaving them there would keep this fragment referenced after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (getHandle()?.getCase("IDocumentCase") as? LiveFileView)?.removeFileListener(this)
        documentCallbacks?.let { activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(it) }
        documentCallbacks = null
    }

    override fun onFullscreenChanged(full: Boolean) {
        super.onFullscreenChanged(full)
        // Fullscreen hides only the title bar, while picture-in-picture hides four areas.
        view?.findViewById<View>(R.id.live_detail_title)?.visibility = if (full) View.GONE else View.VISIBLE
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // In picture-in-picture the title, title fragment, summary and footer are hidden; leaving
        // it makes all four visible again, whatever their state was before.
        if (isInPictureInPictureMode) {
            view?.findViewById<View>(R.id.live_detail_title)?.visibility = View.GONE
            view?.findViewById<View>(R.id.title_fragment)?.visibility = View.GONE
            view?.findViewById<View>(R.id.live_summary)?.visibility = View.GONE
            view?.findViewById<View>(R.id.footer_navigation)?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.live_detail_title)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.title_fragment)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.live_summary)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.footer_navigation)?.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any sheet held by the controller is closed each time the view is created.
        getWorkHandle().dismissSheet()

        // Follows the same order as onBackPressed, fullscreen first and then the speaker exit
        // confirmation. Otherwise it falls through to the activity's own back handling.
        view.findViewById<ImageView?>(R.id.title_back)?.setOnClickListener {
            getHandle()?.run {
                if (isFullScreen()) {
                    setFullscreen(false)
                    return@run
                }
                //直播-说话人-非假角色-直播间，离开时弹窗
                if (getRoomInfo()?.isSpeakerRole == true
                        && getRoomInfo()?.isFakeSpeakRole == false
                        && getLiveStatus()?.isBroadcastRoom() == true) {
                    getHandle()?.showExitConfirm()
                    return@run
                }
                activity?.onBackPressed()
            }
        }
        val appLogoId = AppUtils.getAppIconId()
        // A non-positive icon id is treated as no app icon, so the bundled logo is shown instead.
        if (appLogoId <= 0) {
            view.findViewById<ImageView>(R.id.title_app_icon)
                    ?.setImageResource(R.drawable.lib_pui_w3c_logo)
        } else {
            view.findViewById<ImageView>(R.id.title_app_icon)
                    ?.setImageResource(appLogoId)
        }

        // WFT 特有
        if ("WFT" == ChannelInfo.getChannel().uppercase(Locale.getDefault())) {
            // The search button stays in its layout state unless the channel, upper-cased, equals
            // "WFT". Only then is it shown and wired.
            view.findViewById<ImageView?>(R.id.title_search)?.run {
                this.visibility = View.VISIBLE
                // A click records the tracking event through the handle, then navigates with the
                // clicked view's context.
                this.setOnClickListener { clicked ->
                    getHandle()?.trackEvent("922603190598")
                    LiveRouter.getInstance().getNavigator().goReme(clicked.context)
                }
            }
        }

        // Null room info is ignored. The link view is shown for speakers or when the link list
        // already has entries, and it receives the room info even when hidden.
        viewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
            if (roomInfo == null) {
                return@observe
            }
            // This observer and the linkList one both set the view's visibility, so whichever
            // fires last decides it.
            if (roomInfo.isSpeakerRole || !viewModel.linkList.value.isNullOrEmpty()) {
                view.findViewById<LiveLinkView?>(R.id.room_to_top).let {
                     it?.visibility = View.VISIBLE
                }
            } else {
                view.findViewById<LiveLinkView?>(R.id.room_to_top)?.visibility = View.GONE
            }
            view.findViewById<LiveLinkView?>(R.id.room_to_top).let {
                it?.setLiveRoomInfo(roomInfo)
            }
        }
        // A null list is ignored. A non-empty list shows the view and passes along the first entry
        // whose isNew() is true, or null when none is.
        viewModel.linkList.observe(viewLifecycleOwner) { links ->
            links ?: return@observe
            if (links.isNotEmpty()) {
                val newLink: LinkData? = links.firstOrNull {
                    it.isNew()
                }
                view.findViewById<LiveLinkView?>(R.id.room_to_top).let {
                    it?.visibility = View.VISIBLE
                }
                view.findViewById<LiveLinkView?>(R.id.room_to_top).let {
                    it?.updateLinks(links, newLink)
                }
            } else {
                // With an empty list, non-audience users keep the view visible with no links,
                // while audience users have it hidden.
                val isAudience = getHandle()?.getRoomInfo()?.isAudienceRole() == true
                if (!isAudience) {
                    view.findViewById<LiveLinkView?>(R.id.room_to_top)?.visibility = View.VISIBLE
                    view.findViewById<LiveLinkView?>(R.id.room_to_top)?.updateLinks(null, null)
                } else {
                    view.findViewById<LiveLinkView?>(R.id.room_to_top)?.visibility = View.GONE
                }
            }
        }

        (getHandle()?.getCase("IDocumentCase") as? LiveFileView)?.addFileListener(this@LiveRoomDetailFragment)

        // The true flag makes registration recursive, so fragments attached to child managers,
        // such as the bottom sheet's document page, are reported too.
        activity?.supportFragmentManager?.run {
            registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

                override fun onFragmentAttached(
                    fm: FragmentManager,
                    f: Fragment,
                    context: Context
                ) {
                    super.onFragmentAttached(fm, f, context)
                    Logger2.d(TAG, "onFragmentAttached: $f")
                    // When a document page opens for the same fileId as the floating panel, the
                    // panel is dismissed so the file is not shown twice.
                    if (f is LiveDocumentContentFragment) {
                        val currentDocumentFloatFragment = activity?.supportFragmentManager
                            ?.findFragmentByTag(TAG_CURRENT_DOCUMENT_FRAGMENT)
                        if (currentDocumentFloatFragment is CurrentDocumentFloatFragment) {
                            if (f.arguments?.getInt("fileId") == currentDocumentFloatFragment.arguments
                                    ?.getInt("fileId")) {
                                currentDocumentFloatFragment.dismiss()
                            }
                        }
                    }
                }
            }.also { documentCallbacks = it }, true)
        }
    }

    /**
     * The lookups in onLoadProgress and the attach callback find the floating panel only if it was
     * added under TAG_CURRENT_DOCUMENT_FRAGMENT; TAG prefixes this class's log lines.
     */
    companion object {
        private const val TAG = "Live/LiveRoomDetailFragment"
        private const val TAG_CURRENT_DOCUMENT_FRAGMENT = "CurrentDocumentFloatFragment"
    }
}
