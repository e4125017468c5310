/*
 * Connects a media playback page, hosted by an AppCompatActivity, to the BaseMediaHandle contract.
 * It covers screen orientation, work posted to the main thread, event tracking, seeking, and
 * relaying show, hide and play-progress events to registered listeners. It also drives loading of
 * the AI material for a recording: checkAndRequest returns early when an identifier matches what
 * AmtgViewModel already holds. Otherwise it clears the view model and the AI fragments, and
 * requestFile picks a load path from whichever identifier is set. onMessage handles the "alice"
 * tag from AI permission and the view model's amtgInfo result, and hands every other tag to a
 * bottom-sheet controller that is built on first use.
 */
package com.selmetix.peacall.live.box

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.selmetix.lib.common.base.LoadingView
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.dialog.TipsDialogBuilder
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.player.superplayer.model.SuperPlayer

import res.R

import java.util.LinkedHashMap
import java.util.Locale

import rtc.api.netservice.ResponseBody

import state.callback.StateCallback

import app.live.media.BaseMediaHandle
import api.MediaApi
import schedulers.IoScheduler
import mainthread.MainSchedulers

import channel.ChannelInfo

import observer.ResponseObserver
import featureflags.FeatureFlags
import router.LiveRouter
import tracking.EventTracker

class W3CBoxMediaHandleImpl(private val ctx: AppCompatActivity) : BaseMediaHandle() {
    /**
     * Bound to the main looper, so runnables given to post and postDelayed run on the main thread
     * whatever thread calls them.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var playerView: W3CPlayerView? = null
    /**
     * Both listener lists skip duplicates when adding, and dispatch iterates a toList copy, so a
     * listener may remove itself inside its callback without a ConcurrentModificationException.
     */
    private val progressCallbacks = mutableListOf<SuperPlayer.PlayProgressCallback>()
    private val callbacks = mutableListOf<StateCallback>()
    /**
     * Built on first access from onMessage, initView or any other caller of bottomSheetLazy.value,
     * so later calls reuse one controller.
     */
    private val bottomSheetLazy = lazy { W3CBoxMediaBottomSheetController(hostActivity) }
    /**
     * Resolved on the first read of viewModel and scoped to the activity, so every request and
     * check below shares one AmtgViewModel instance.
     */
    private val viewModelLazy = ctx.viewModels<AmtgViewModel>()
    private val viewModel: AmtgViewModel
        get() = viewModelLazy.value

    val hostActivity: AppCompatActivity
        get() = ctx

    override fun setLandscape(landscape: Boolean) {
        if (landscape) {
            ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Only records the function name as a tracking event, with no attributes.
     */
    override fun callFunction(function: String) {
        trackEvent(function, null)
    }

    override fun getActivity(): Activity {
        return ctx
    }

    override fun getPlayerView(): W3CPlayerView? {
        return playerView
    }

    override fun trackEvent(id: String, attributes: Map<String, String>?) {
        EventTracker.track(id, attributes)
    }

    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    override fun postDelayed(runnable: Runnable, delayed: Long) {
        handler.postDelayed(runnable, delayed)
    }

    /**
     * Has no effect until setPlayerView has supplied a view.
     */
    override fun seekTo(position: Long) {
        playerView?.seekTo(position)
    }

    override fun addCallback(callback: StateCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun removeCallback(callback: StateCallback) {
        callbacks.remove(callback)
    }

    override fun onShow() {
        callbacks.toList().forEach {
            it.onShow()
        }
    }

    override fun onHide() {
        callbacks.toList().forEach {
            it.onHide()
        }
    }

    /**
     * Leaves the builder unchanged.
     */
    override fun configTipsDialog(builder: TipsDialogBuilder) {
    }

    /**
     * Shows loading only when the activity implements LoadingView; otherwise nothing happens.
     */
    override fun showProgressMum() {
        (ctx as? LoadingView)?.showDefaultLoading()
    }

    override fun hideProgressMum() {
        (ctx as? LoadingView)?.hideLoading()
    }

    override fun addProgressCallback(callback: SuperPlayer.PlayProgressCallback) {
        if (!progressCallbacks.contains(callback)) {
            progressCallbacks.add(callback)
        }
    }

    override fun removeProgressCallback(callback: SuperPlayer.PlayProgressCallback) {
        progressCallbacks.remove(callback)
    }

    override fun onPlayProgress(position: Long, duration: Long) {
        progressCallbacks.toList().forEach {
            it.onPlayProgress(position, duration)
        }
    }

    override fun onMessage(tag: String, extras: Bundle?) {
        // Only the "alice" tag is handled here; the permission check decides whether the AI result
        // or a no-permission tip is shown.
        if (tag == "alice") {
            if (FeatureFlags.hasAiPermission()) {
                viewModel.amtgInfo.value?.apply {
                    // -1: failed, 0 and 1: still processing, 2: ready
                    when (result) {
                        2 -> {
                            // A false return from goMeetingChat shows a toast. The AI type comes
                            // from relationType, which is 0 when unset.
                            if (!LiveRouter.getInstance().getMeetingService().goMeetingChat(hostActivity,
                                            cloudId,
                                            AmtgViewModel.getAiType(viewModel.relationType.value ?: 0),
                                            meetingNum)) {
                                PUIToast.showShortToast(R.string.lib_active_opening_soon)
                            }
                        }

                        0, 1 -> {
                            bottomSheetLazy.value.showTip(hostActivity.getString(R.string.lib_live_box_media_tip_processing), false, 0)
                        }

                        -1 -> {
                            // relationType 1 gets different failure text from all other relation
                            // types, including an unset one.
                            if (viewModel.relationType.value != 1) {
                                bottomSheetLazy.value.showTip(hostActivity.getString(R.string.lib_live_amtg_process_fail), false, 0)
                            } else {
                                bottomSheetLazy.value.showTip(hostActivity.getString(R.string.lib_live_box_media_tip_error), false, 0)
                            }
                        }
                    }
                } ?: run {
                    // apply returns its receiver, so this branch runs only when amtgInfo holds no
                    // value, and that case is shown as still processing. A result outside -1, 0, 1
                    // and 2 shows nothing.
                    bottomSheetLazy.value.showTip(ctx.getString(R.string.lib_live_box_media_tip_processing), false, 0)
                }
            } else {
                // The channel is upper-cased before comparing, so "wft" and "Wft" both take this
                // branch.
                if ("WFT" == ChannelInfo.getChannel().uppercase(Locale.getDefault())) {
                    bottomSheetLazy.value.showTip(ctx.getString(R.string.lib_live_ai_tip_no_permission_apply), true, 2)
                } else {
                    bottomSheetLazy.value.showTip(ctx.getString(R.string.lib_live_ai_tip_no_permission_open), true, 1)
                }
            }
        } else {
            // Every tag other than "alice" goes to the bottom-sheet controller unchanged.
            bottomSheetLazy.value.handleMessage(tag, extras)
        }
    }

    val bottomSheetController: W3CBoxMediaBottomSheetController
        get() = bottomSheetLazy.value

    /** Puts the page's sheets (the AI contents, tips) in its content area. */
    fun initView() {
        bottomSheetLazy.value.attach()
    }

    fun setPlayerView(playerView: W3CPlayerView?) {
        this.playerView = playerView
    }

    fun dismissBottomSheet() {
        bottomSheetLazy.value.dismiss()
    }

    /**
     * Resets the view model, then drops the AI sheets and fragments so no old content stays on
     * screen.
     */
    fun resetAmtg() {
        viewModel.reset()
        removeAiFragments()
    }

    fun requestFile(cloudFileId: String,
                    aviFileId: Int,
                    amtgId: Int,
                    relationId: Int,
                    relationType: Int) {
        // Precedence: a non-zero amtgId wins; otherwise aviFileId, then cloudFileId, then
        // relationId and relationType together. For example, amtgId 0, aviFileId 0, cloudFileId
        // "", relationId 5 and relationType 3 lead to requestAmtg(0, 5, 3). If everything is zero
        // or empty, nothing is requested.
        if (amtgId == 0) {
            if (aviFileId != 0) {
                // An aviFileId is loaded as the relation id with relation type 1.
                requestAmtg(0, aviFileId, 1)
            } else if (!TextUtils.isEmpty(cloudFileId)) {
                requestCloudFile(cloudFileId)
            } else if (relationId != 0 && relationType != 0) {
                requestAmtg(0, relationId, relationType)
            }
        } else {
            requestAmtg(amtgId, relationId, relationType)
        }
    }

    /**
     * Records the cloud file in the view model first, then asks the server for the matching
     * meeting file id.
     */
    fun requestCloudFile(cloudFileId: String?) {
        viewModel.loadCloudFile(cloudFileId)
        fetchFileId(cloudFileId)
    }

    fun fetchFileId(fileId: String?) {
        // LinkedHashMap keeps the parameters in insertion order and accepts a null file id or
        // session id.
        val params = LinkedHashMap<String, String?>()
        params["outsideFileId"] = fileId
        params["windSessionId"] = ChannelInfo.getSessionId()

        // The request runs on the IO scheduler and its results arrive on the main thread, where
        // toasts and view-model calls are made.
        MediaApi.MediaApiHolder.get().queryFileId(params).subscribeOn(IoScheduler.io())
                .observeOn(MainSchedulers.mainThread()).subscribe(object : ResponseObserver<ResponseBody<Int?>>() {
                    override fun onNext(t: ResponseBody<Int?>) {
                        // A non-zero code is ignored silently; a zero code with no data shows a
                        // retry toast.
                        if (t.code == 0) {
                            val meetingFileId = t.data
                            if (meetingFileId != null) {
                                // The returned meeting file id is loaded as relation type 1, with
                                // -1 passed as amtgId instead of the 0 that requestFile passes.
                                requestAmtg(-1, meetingFileId, 1)
                            } else {
                                PUIToast.showShortToast(R.string.err_network_retry)
                            }
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // The base observer handles the error first, then the user sees a retry
                        // toast.
                        super.onError(throwable)
                        PUIToast.showShortToast(R.string.err_network_retry)
                    }
                })
    }

    fun requestAmtg(amtgId: Int,
                    relationId: Int,
                    relationType: Int) {
        viewModel.loadAmtg(amtgId, relationId, relationType)
    }

    fun checkAndRequest(cloudFileId: String,
                        aviFileId: Int,
                        amtgId: Int,
                        relationId: Int,
                        relationType: Int) {
        // Each identifier is compared only when it is non-empty or non-zero, and any single match
        // ends the call, so a repeated request for the loaded recording does not reload it.
        if (cloudFileId.isNotEmpty()) {
            if (cloudFileId == viewModel.cloudFileId.value){
                return
            }
        }

        if (aviFileId != 0) {
            // aviFileId is compared with the stored relationId because requestFile loads it as a
            // relation id. With 42 stored, an aviFileId of 42 returns here.
            viewModel.relationId.value?.apply {
                if (aviFileId == this) {
                    return
                }
            }
        }

        if (amtgId != 0) {
            viewModel.amtgId.value?.apply {
                if (amtgId == this) {
                    return
                }
            }
        }

        if (relationId != 0) {
            viewModel.relationId.value?.apply {
                // A relation counts as loaded only when both its id and its non-zero type equal
                // the stored values.
                if (relationId == this && relationType != 0) {
                    viewModel.relationType.value?.apply {
                        if (relationType == this) {
                            return
                        }
                    }
                }
            }
        }

        // Old state and fragments are cleared before the new request, so results from the previous
        // recording do not mix with the new ones.
        viewModel.clear()
        removeAiFragments()
        requestFile(cloudFileId, aviFileId, amtgId, relationId, relationType)
    }

    fun removeAiFragments() {
        // Clears the controller's sheets, then removes all six tagged AI fragments in one
        // transaction; a tag with no fragment is skipped.
        bottomSheetLazy.value.clear()

        val supportFragmentManager = ctx.supportFragmentManager
        supportFragmentManager.beginTransaction().apply {
            val fragment = supportFragmentManager.findFragmentByTag("AIReaderAvi")
            fragment?.apply {
                remove(this)
            }

            val fragment2 = supportFragmentManager.findFragmentByTag("AISubTitlesAvi")
            fragment2?.apply {
                remove(this)
            }

            val fragment3 = supportFragmentManager.findFragmentByTag("AIDataAvi")
            fragment3?.apply {
                remove(this)
            }

            val fragment4 = supportFragmentManager.findFragmentByTag("AIReaderAMTG")
            fragment4?.apply {
                remove(this)
            }

            val fragment5 = supportFragmentManager.findFragmentByTag("AISubTitlesAMTG")
            fragment5?.apply {
                remove(this)
            }

            val fragment6 = supportFragmentManager.findFragmentByTag("AIDataAMTG")
            fragment6?.apply {
                remove(this)
            }
            // commitAllowingStateLoss lets the removal proceed after the activity has saved its
            // state, at the cost that the removal can be lost on restore.
            commitAllowingStateLoss()
        }
    }

    /** The AI language changed: the recording's digest, keywords and digest entries are asked for again in it. */
    fun onLanguageChanged() {
        // Does nothing when the view model has no media presenter.
        viewModel.mediaPresenter()?.apply {
            loadDigest()
            loadKeywords()
            loadDigestResult()
        }
    }

    fun openAmtgLink() {
        viewModel.openLink(ctx)
    }

    /**
     * Releases nothing.
     */
    override fun release() {

    }

    override fun getCurrentFileId(): String? {
        return viewModel.currentFileId()
    }

    override fun getCurrentPosition(): Long {
        // Reports 0 while no player view is set.
        return playerView?.currentPosition ?: 0
    }

    override fun setDuration(duration: Long) {
        viewModel.setDuration(duration)
    }

    companion object
}
