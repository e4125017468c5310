/*
 * A bottom sheet in a live room offers two chat actions: sending a picture and launching a vote.
 * Once its view exists, it pads the bottom panel above the navigation bar and wires both tiles to
 * their handlers. Both handlers run the same gate. They stop with a toast if the chat module
 * reports recording or camera on, and they send unverified users to TwoElementsVerifier. Only then
 * do they log a tracking event and continue. A picked image's result string goes to the module's
 * updateMembers, and vote results go to setMemberList.
 */
package com.selmetix.peacall.live.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.util.AppUtils
import com.selmetix.lib.active.chat.LaunchVoteFragmentNew
import com.selmetix.lib.common.picker.ImagePicker.ImagePickerBuilder
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.peacall.live.room.SessionProvider
import com.selmetix.peacall.live.twoelements.TwoElementsVerifier
import cp.IdRes2
import cp.LayoutRes2
import cp.StringRes2
import rtc.api.ResultCallback
import app.live.media.LiveRoomHost
import app.live.media.MeetingControlView

class LiveChatActionMoreSheet : ActionSheet() {

    /**
     * Resolved once, on first use. It is null when the activity is not a SessionProvider, which
     * turns every module lookup and trackEvent below into a no-op.
     */
    private val host: LiveRoomHost? by lazy {
        (activity as? SessionProvider)?.session
    }

    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutRes2.lib_live_sheet_chat_action_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Root window insets are only readable once the view is attached, so the padding waits for
        // attach. The listener removes itself so it runs a single time.
        if (view.isAttachedToWindow) {
            applyBottomInsets(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    applyBottomInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
        pictureView?.setOnClickListener {
            sendPicture()
        }
        voteView?.setOnClickListener {
            launchVote()
        }
    }

    fun sendPicture() {
        // Checks run in a fixed order: recording, then camera, then verification. The first one
        // that fails shows its toast or starts verification and ends the action.
        if ((host?.findModule("IChatCase") as? MeetingControlView)?.isRecording() == true) {
            PUIToast.showShortToast(StringRes2.rtc_live_close_chat)
            return
        }
        if ((host?.findModule("IChatCase") as? MeetingControlView)?.isCameraOn() == true) {
            PUIToast.showShortToast(StringRes2.rtc_live_muted)
            return
        }

        // Verification is started but the picture action is not resumed afterwards, so the user
        // has to tap again.
        if (!TwoElementsVerifier.isVerified()) {
            activity?.let {
                TwoElementsVerifier.verify(it)
            }
            return
        }

        host?.trackEvent("922603190136", mutableMapOf("page" to "路演-互动-发图片"))
        activity?.let { act ->
            val tip = act.getString(StringRes2.lib_utils_permission_tip_storage_send_image, AppUtils.getAppNameWithLanguage())
            pickImage(tip)
        }
    }

    fun launchVote() {
        if ((host?.findModule("IChatCase") as? MeetingControlView)?.isRecording() == true) {
            PUIToast.showShortToast(StringRes2.rtc_live_close_chat)
            return
        }
        if ((host?.findModule("IChatCase") as? MeetingControlView)?.isCameraOn() == true) {
            PUIToast.showShortToast(StringRes2.rtc_live_muted)
            return
        }

        if (!TwoElementsVerifier.isVerified()) {

            activity?.let {
                TwoElementsVerifier.verify(it)
            }
            return
        }

        host?.trackEvent("922603190137", mutableMapOf("page" to "路演-互动-发投票"))
        // The sheet closes immediately, before the vote screen is launched.
        dismissImmediately()
        // The chat module is looked up again when votes arrive, so a missing host at that moment
        // drops them.
        LaunchVoteFragmentNew.launch(activity, { votes ->
            (host?.findModule("IChatCase") as? MeetingControlView)?.setMemberList(votes)
        }, true)
    }

    fun pickImage(tip: String) {
        activity?.let { act ->
            ImagePickerBuilder(act).let { builder ->
                builder.callback(object : ResultCallback<String> {
                    // Errors are ignored, so a failed pick changes nothing.
                    override fun onError(module: String, code: Int, message: String) {}
                    override fun onSuccess(result: String) {
                        (host?.findModule("IChatCase") as? MeetingControlView)?.updateMembers(
                            mutableListOf(result), "IMAGE"
                        )
                    }
                }).build().pick(tip)
            }
        }
    }

    // Keeps the bottom panel clear of the navigation bar.
    private fun applyBottomInsets(v: View) {
        val rootInsets = ViewCompat.getRootWindowInsets(v)
        val navBars = rootInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())
        // With a bottom inset of 48 and a top inset of 0, the padding is 48. Without insets this
        // is 0, and the existing padding is left untouched.
        val navHeight = (navBars?.bottom ?: 0) - (navBars?.top ?: 0)
        if (navHeight > 0) {
            bottomMoreView?.setPadding(0, 0, 0, navHeight)
        }
    }

    /**
     * These getters query the view on every access and return null before the view is created or
     * after it is destroyed.
     */
    private val pictureView: FrameLayout?
        get() = view?.findViewById(IdRes2.chat_more_pic_frame)

    private val voteView: FrameLayout?
        get() = view?.findViewById(IdRes2.chat_more_vote_frame)

    private val bottomMoreView: LinearLayout?
        get() = view?.findViewById(IdRes2.bottom_more_view)

}
