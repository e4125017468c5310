/*
 * Binds one live room session to its activity. It listens to LiveRoomManager, keeps the room's
 * state in view models taken from the activity, and hands room events to feature cases looked up
 * by fixed string names. onCreate must run first, since it fills the case map and registers the
 * listener. joinLive then starts the media loader and loadRoomInfo, whose result fills
 * LiveRoomViewModel, the digest, subtitle and QA models, and is announced to children through
 * notifyJoinState. leaveRoom quits the room and runs the one-time CleanupTask, which unregisters
 * the listener and releases RTC and audio.
 */
package com.selmetix.peacall.live.detail

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import network.ApiFactory
import channel.ChannelInfo
import audiohelper.AudioHelper
import audiohelper.AudioHelperFactory
import audiohelper.AudioHelperListener
import schedulers.IoScheduler
import base.config.RtcConfig
import captiondownload.SubtitleDownloader
import modules.ChatModule
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ArrayUtils
import com.blankj.util.LanguageUtils
import com.tencent.trtc.TRTCCloudDef
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.smartwind.data.LinkData
import com.selmetix.lib.common.base.LoadingView
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.player.audio.AudioDevice
import com.selmetix.lib.player.superplayer.model.SuperPlayer.PlayProgressCallback
import com.selmetix.lib.pui.dialog.RtcTipsDialog
import com.selmetix.lib.pui.dialog.TipsDialogBuilder
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.peacall.live.alice.AliceViewModel
import com.selmetix.peacall.live.cache.LiveMedia
import com.selmetix.peacall.live.cache.LiveMediaCallback
import com.selmetix.peacall.live.cache.detail.LiveMediaLoader
import com.selmetix.peacall.live.chartform.ChartFormViewModel
import com.selmetix.peacall.live.qa.QaViewModel
import com.selmetix.peacall.live.room.LiveRoomViewModel
import com.selmetix.peacall.live.room.PlayerSettingsViewModel
import com.selmetix.peacall.live.room.api.data.AutoDisposer
import com.selmetix.peacall.live.room.api.data.JoinLiveInfo
import com.selmetix.peacall.live.room.api.data.LiveCaptionDTO
import com.selmetix.peacall.live.room.api.data.LiveModelEnum
import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo
import com.selmetix.peacall.live.room.api.data.LiveRoomManager
import com.selmetix.peacall.live.room.api.data.LiveSpeakerTimeline
import com.selmetix.peacall.live.room.api.data.LiveStatus
import com.selmetix.peacall.live.room.api.data.LiveTimelineSpeakerInfo
import com.selmetix.peacall.live.room.api.data.LiveTimelineTimeNode
import com.selmetix.peacall.live.room.api.data.MemberState
import com.selmetix.peacall.live.room.api.data.RecordInfo
import com.selmetix.peacall.live.room.api.data.RoomMeta
import com.selmetix.peacall.live.room.ui.LiveMoreVerticalSheet
import com.selmetix.peacall.live.room.ui.LiveShareTipFragment
import com.selmetix.peacall.live.room.ui.bottom.ai.LiveDigestViewModel
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSearchViewModel
import com.selmetix.peacall.live.room.ui.bottom.subtitle.SubtitleSpans
import com.selmetix.peacall.live.room.ui.permisson.LiveNoPermissionFragment
import com.selmetix.peacall.live.room.ui.permisson.NoPermissionAuditFragment
import com.selmetix.peacall.live.subtitle.api.data.SubtitleWdEntity
import com.selmetix.peacall.live.twoelements.TwoElementsVerifier
import com.selmetix.peacall.network.Ignored
import callback.DataCallback
import featureflags.FeatureFlags
import live.api.LiveApi
import livecases.AudioCase
import livecases.ChatContract
import livecases.DocumentCase
import livecases.KeepOnlineCase
import livecases.RoomCase
import livecases.VideoCase
import liveresources.R
import app.live.media.LiveFileView
import liveroom.LiveRoomConfig
import app.live.media.LiveRoomHost
import app.live.media.MeetingRoomView
import app.live.LiveRoomApi
import logging.Logger2
import mainthread.MainSchedulers
import observer.ResponseObserver
import http.RequestInfo
import state.callback.StateCallback
import router.LiveRouter
import rtc.api.ResultCallback
import rtc.api.RoomStatus
import rtc.api.command.ICommandMessage
import rtc.api.command.IShowMessage
import rtc.api.command.RtcMessage
import rtc.api.data.MeetingMember
import rtc.api.data.RoomInfo
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody
import rtc.api.netservice.SimpleResponse
import rtc.api.stomp.data.RtcTIMMessage
import ui.highlight.TagGroup
import subtitle.SubtitleParser
import subtitlewd.SubtitleWdApi
import app.live.api.LiveTopContentApi
import java.util.Locale

/**
 * Open so a subclass can take over picture-in-picture, record loading and stop handling; the base
 * versions of those hooks do nothing or keep a plain flag. Every room, player and audio callback
 * it implements arrives here and is routed by the members below.
 */
open class CommonLiveHandle(val host: AppCompatActivity) : AutoDisposer(), ChildHost,
    AudioHelperListener, LiveRoomHost, LiveMediaCallback, com.selmetix.peacall.live.detail.ui.DetailUiController {

    /**
     * Assigning a different host detaches the old one first, and assigning null only detaches.
     * attachHost runs on every non-null assignment, so setting the same host again attaches it a
     * second time without a detach.
     */
    var view: DetailHost? = null
        set(impl) {
            if (field != impl) {
                field?.onDetach()
            }
            field = impl
            impl?.attachHost(host)
        }
    /**
     * Created in onCreate and nulled by runPendingCleanup after one run, so a second leave finds
     * nothing to clean up.
     */
    private var cleanupTask: CleanupTask? = null
    /**
     * Exists only after joinLive; until then the ?. calls in downloadRecord do nothing.
     */
    private var cacheManager: LiveMediaLoader? = null
    /**
     * Set by bindPlayerView and cleared by unbindPlayerView; every playback action here returns
     * early while it is null.
     */
    protected var player: W3CPlayerView? = null
    val context: android.content.Context get() = host
    val hostActivity: AppCompatActivity get() = host
    /**
     * Only a flag kept for callers; nothing in this class acts on it.
     */
    private var documentOpen = false

    /** Whether a document is open over the room page. */
    fun isDocumentOpen(): Boolean = documentOpen

    fun setDocumentOpen(open: Boolean) {
        documentOpen = open
    }

    /** Set while the room plays in the small window; only a handle that supports it keeps it. */
    open fun setInPictureInPicture(value: Boolean) {
    }

    /**
     * False while room info has not loaded, because the nullable value is compared with true.
     */
    open fun isSpeakerRole(): Boolean = getLiveRoomInfo()?.isSpeakerRole == true

    /** Moves the room's player to the small window where the system has one; none by default. */
    open fun enterPictureInPicture(isLive: Boolean, isPlaying: Boolean) {
    }
    /**
     * Set once by markStopped and never reset here; isStopped and canPlayInBackground read it.
     */
    private var stopped: Boolean = false

    /**
     * Kept without duplicates by addChild. Every loop over it walks a toList() copy, so a child
     * may call removeChild from inside a callback without disturbing the loop.
     */
    private val childCallbacks = ArrayList<DetailChild>()

    /**
     * Taken from the host activity's ViewModelStore, so any fragment or other code that asks the
     * same activity for these classes gets these very instances and their LiveData.
     */
    private val liveRoomViewModel: LiveRoomViewModel by host.viewModels()
    private val liveSessionViewModel: LiveSessionViewModelHolder.Type by host.viewModels()
    private val playerSettingsViewModel: PlayerSettingsViewModel by host.viewModels()
    private val liveSubtitleViewModel: SubtitleSearchViewModel by host.viewModels()

    /** The page's subtitles, as the subtitle load tasks fill them. */
    fun getSubtitleViewModel(): SubtitleSearchViewModel = liveSubtitleViewModel

    /** The room's links, as a pinned link's answer updates them. */
    fun getLinkViewModel(): LiveRoomViewModel = liveRoomViewModel
    /**
     * These models receive digest, AI availability, mention and QA updates from the room load and
     * from incoming commands.
     */
    private val liveDigestViewModel: LiveDigestViewModel by host.viewModels()
    private val aliceViewModel: AliceViewModel by host.viewModels()
    val liveMentionViewModel: ChartFormViewModel by host.viewModels()
    private val liveQAViewModel: QaViewModel by host.viewModels()

    /**
     * Created on first use with this handle as its listener, which is how onAudioDeviceChanged and
     * onAudioDevicesChanged get called; init(false) runs once, at creation.
     */
    val mAudioHelper by lazy {
        AudioHelperFactory.getAudioHelper(host, this).apply {
            init(false)
        }
    }
    /**
     * Bound to the main looper, so tasks from runOnMainThread, postDelayed, dialog timeouts and
     * the tag upload all run on the UI thread, whatever thread posts them.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Filled in onCreate with six cases under fixed names. getCase returns null for an absent
     * name, and also before onCreate. Every caller casts with as?, so a missing or differently
     * typed case is skipped without error. Insertion order fixes the order of the cases' onCreate
     * calls.
     */
    private val caseMap = LinkedHashMap<String, ChatModule>()
    /**
     * Listeners for play progress. addPlayProgressCallback keeps them unique, and onPlayProgress
     * walks a copy.
     */
    private val playerCallbacks = ArrayList<PlayProgressCallback>()
    /**
     * Holds at most one open dialog per builder typeId. The dismiss listener removes the entry, so
     * the same type can show again only after the earlier dialog is gone.
     */
    val mDialogCacheMap: ArrayMap<String, RtcTipsDialog> by lazy { ArrayMap<String, RtcTipsDialog>() }

    // 上报直播间的用户标签属性
    private val uploadUserTagFunctionTask = Runnable {
        // Collects a snapshot of the room's tags from the view models at run time, five seconds
        // after a successful load. Each key is written only when its source has content, and lists
        // are joined with ';'. For example, links with windCodes "A", a blank one and "B" give
        // Windcode "A;B".
        val params = LinkedHashMap<String, String>()
        liveRoomViewModel.liveId.value?.let {
            params["ID"] = it.toString()
        }
        val links = liveRoomViewModel.linkList.value
        if (!links.isNullOrEmpty()) {
            params["Windcode"] =
                links.filter { !it.windCode.isNullOrEmpty() }.joinToString(";") { it.windCode }
        }
        // Only the first anchor of the live's anchor list is reported.
        liveRoomViewModel.roomInfo.value?.liveMeta?.liveInfo?.anchors?.firstOrNull()?.let {
            params["Institution"] = it.anchorId.toString()
        }
        val speakers = liveRoomViewModel.speakerList.value
        if (!speakers.isNullOrEmpty()) {
            params["Personage"] = speakers.joinToString(";") { it.name }
        }
        val categories = liveRoomViewModel.roomInfo.value?.liveMeta?.categoryList
        if (!categories.isNullOrEmpty()) {
            params["Category"] = categories.joinToString(";") { it.name }
        }
        // The subtitle model's hot tags win; the room's hotLiveTags are used only when those are
        // null or empty. The let below checks only for null, so an empty fallback list still
        // writes a Keyword entry with nothing joined.
        var hotTags = liveSubtitleViewModel.getHotTags().value
        if (hotTags.isNullOrEmpty()) {
            hotTags = liveRoomViewModel.roomInfo.value?.liveMeta?.hotLiveTags
        }
        hotTags?.let {
            params["Keyword"] = it.joinToString(";") { tag -> tag.name }
        }
        val mentions = liveMentionViewModel.mentionedData().value
        if (!mentions.isNullOrEmpty()) {
            params["Mention"] = mentions.joinToString(";") { it.name }
        }
        liveRoomViewModel.roomInfo.value?.liveMeta?.livePclColumnDetail?.let {
            params["Column"] = it.pclColumnId.toString()
        }
        // Sends the collected map under a fixed event id; keys whose sources were empty are absent
        // from it.
        trackEvent("922603190633", params)
    }

    /**
     * State callbacks, kept unique by addStateCallback. onStatePrepared calls onShow and
     * onStateReleased calls onHide, each on a copy of the list.
     */
    private var roomCallbacks: MutableList<StateCallback> = ArrayList()

    /**
     * Set by markExiting and never cleared in this class; it is read only through isExiting.
     */
    private var exiting = false
    /**
     * True only when onAppBackground itself paused a playing player. onAppForeground therefore
     * resumes that case and leaves a pause made by the user alone.
     */
    private var pausedInBackground = false

    /** The page is being left for good (back, or another room): stop and finish leave the room. */
    fun markExiting() {
        exiting = true
    }

    fun isExiting(): Boolean = exiting

    /** The app went to the background: the player pauses, unless the user turned background play on. */
    fun onAppBackground() {
        // With no bound player nothing pauses, and the flag stays as it was.
        val player = getPlayerView() ?: return
        // A playInBackground value of null counts as off. A player that is already paused is not
        // marked, so it will not be resumed later.
        if (playerSettingsViewModel.playInBackground.value != true && player.isPlaying) {
            player.pause()
            pausedInBackground = true
        }
    }

    /** The app came back: a player that the background paused plays on. */
    fun onAppForeground() {
        if (pausedInBackground) {
            pausedInBackground = false
            getPlayerView()?.resume()
        }
    }

    /**
     * Flips the stopped flag read by isStopped; subclasses may extend it.
     */
    open fun markStopped() {
        stopped = true
    }

    override fun postDelayed(task: Runnable, delay: Long) {
        mainHandler.postDelayed(task, delay)
    }

    /**
     * The command payload is a link id. A non-numeric payload fails the digit check. A null
     * payload, or one too large for Int such as "99999999999", throws inside the try and is
     * dropped, so no link is removed.
     */
    override fun onRemoveLink(msg: ICommandMessage) {
        try {
            val linkId = msg.msg
            if (TextUtils.isDigitsOnly(linkId)) {
                liveRoomViewModel.removeLink(linkId.toInt())
            }
        } catch (e: Exception) {
        }
    }

    override fun reloadRoomInfo() {
        loadRoomInfo()
    }

    /**
     * Looks up the share tip fragment by its tag; when none is shown, nothing happens.
     */
    override fun dismissShareTip() {
        (host.supportFragmentManager.findFragmentByTag("LiveShareTipFragment") as? LiveShareTipFragment)?.dismiss()
    }

    /**
     * Before any live status exists, the room counts as not before the live.
     */
    override fun isBeforeLive(): Boolean {
        val liveStatus = getLiveStatus() ?: return false
        return liveStatus.isBefore()
    }

    override fun sendCommand(message: ICommandMessage, callback: ResultCallback<ICommandMessage>?) {
        LiveRoomManager.getInstance().sendCommand(message, callback)
    }

    /**
     * onlySelf wins over onlyOthers when both are true. A local dispatch reports success at once
     * with a null message; the other two routes pass the callback on to the manager.
     */
    override fun sendCommandMessage(
        message: ICommandMessage?, onlySelf: Boolean, onlyOthers: Boolean, callback: ResultCallback<RtcTIMMessage>?
    ) {
        if (onlySelf) {
            LiveRoomManager.getInstance().dispatchLocal(message)
            callback?.onSuccess(null)
        } else if (onlyOthers) {
            LiveRoomManager.getInstance().sendToOthers(message, callback)
        } else {
            LiveRoomManager.getInstance().sendToAll(message, callback)
        }
    }

    override fun onMemberVideoChanged(member: MeetingMember?, isScreen: Boolean, available: Boolean) {
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onMemberVideoChanged(member, isScreen, available)
    }

    override fun onQaAdded(msg: ICommandMessage) {
        liveQAViewModel.addQuestion(msg.msg)
    }

    override fun onPlayDuration(duration: Long) {
        liveDigestViewModel.setTotalTime(duration)
    }

    override fun getActivity(): Activity {
        return host
    }

    override fun onQaAnswered(msg: ICommandMessage) {
        liveQAViewModel.answerQuestion(msg.msg)
    }

    /**
     * Join results may come from a network callback thread, so children are told on the UI thread.
     * joinState is 0 on success and the error code otherwise, as loadRoomInfo passes them.
     */
    fun notifyJoinState(joinState: Int, info: LiveRoomInfo?) {
        host.runOnUiThread {
            for (child in childCallbacks.toList()) {
                child.onJoinStateChanged(joinState, info)
            }
        }
    }

    override fun onQaPermitClosed(msg: ICommandMessage?) {
        updateQaPermit(false)
    }

    override fun onQaPermitOpened(msg: ICommandMessage?) {
        updateQaPermit(true)
    }

    /**
     * Does nothing when the manager has no TRTC cloud yet. Style, whiteness, ruddiness and
     * sharpness are fixed; only the beauty level comes from the caller.
     */
    override fun setBeautyLevel(level: Int) {
        LiveRoomManager.getInstance().getTrtcCloud()?.beautyManager?.apply {
            setBeautyStyle(1)
            setWhitenessLevel(6.0f)
            setRuddyLevel(0.0f)
            setBeautyLevel(level)
            enableSharpnessEnhancement(true)
        }
    }

    /**
     * The QA model always gets the new value, even before room info loads. The room info's own
     * flag is changed, and roomInfo reposted, only when the value differs, so a repeated command
     * does not wake roomInfo observers again.
     */
    fun updateQaPermit(isPermit: Boolean) {
        liveQAViewModel.permitQa().postValue(isPermit)
        val liveRoomInfo = getLiveRoomInfo() ?: return
        val liveFunction = liveRoomInfo.liveMeta?.liveFunction ?: return
        if (liveFunction.isPermitQa != isPermit) {
            liveFunction.isPermitQa = isPermit
            liveRoomViewModel.roomInfo.postValue(liveRoomInfo)
        }
    }

    override fun isLiveEnded(): Boolean {
        val liveStatus = getLiveStatus() ?: return false
        return liveStatus.isEnded()
    }

    /**
     * Builds the URL by string concatenation from the meeting id, user id and action type, and
     * shows the loading view here. ActionCheckCallback receives the result together with this
     * handle and the caller's callback.
     */
    override fun checkAction(info: LiveRoomInfo, type: Int, call: DataCallback<Ignored>?) {
        val url =
            RtcConfig.getURL("/liveMeetingAction/checkAction") + "?meetingId=" + info.liveMeta.liveInfo.meetingId + "&userId=" + info.userId + "&actionType=" + type
        showProgressMum()
        RequestInfo.get(url, ActionCheckCallback(type, this, call))
    }

    /**
     * Returns at once unless liveRoomViewModel.liveId already holds an id, and does nothing when
     * the room case is not a MeetingRoomView. Its result drives most of what the page shows.
     */
    fun loadRoomInfo() {
        val liveId = liveRoomViewModel.liveId.value ?: return
        (getCase("IRoomCase") as? MeetingRoomView)?.loadRoomInfo(object : ResultCallback<LiveRoomInfo> {
            // Records the error code as the join result before anything else, so getJoinResultCode
            // and onAction see it.
            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                liveRoomViewModel.resultCode.postValue(errCode)
                val info = getLiveRoomInfo()
                if (info != null) {
                    info.errMsg = errMsg
                    // Error codes in MeetingRoomView.eventCodes reload the live data twice, once
                    // with false and once with true. When no room info exists yet, only the code
                    // is stored, and children are told with a null info.
                    if (ArrayUtils.contains(MeetingRoomView.eventCodes, errCode)) {
                        liveRoomViewModel.loadLiveData(liveId, false)
                        liveRoomViewModel.loadLiveData(liveId, true)
                    }
                    // A no-permission answer still carries its own meta. When that meta's live is
                    // in state 3, the digest, mentions and record digest are loaded for it anyway.
                    info.liveNoPermissionMeta?.let {
                        liveRoomViewModel.onNoPermission(it)
                        if (it.liveInfo?.currentState == 3) {
                            liveDigestViewModel.loadDigest(liveId, false)
                            liveMentionViewModel.loadMentionedData(liveId)
                            liveDigestViewModel.loadRecordDigest(liveId)
                        }
                    }
                }
                notifyJoinState(errCode, info)
            }

            override fun onSuccess(entity: LiveRoomInfo) {
                // Clears an error message left on the same info object by an earlier failed load.
                entity.errMsg = ""
                liveRoomViewModel.resultCode.postValue(0)
                liveRoomViewModel.setRoomInfo(entity)
                entity.liveMeta?.liveDigestTags?.digestTags?.let {
                    liveDigestViewModel.setDigestTags(it)
                }
                (getCase("IDocumentCase") as? LiveFileView)?.loadDocument(null)
                // An ended status is left untouched. Otherwise its sync-document flag follows the
                // room's isSyncFile, and the status is posted.
                val status = getLiveStatus()
                if (status != null && !status.isEnded()) {
                    status.setIsSyncDocument(entity.liveMeta?.liveFunction?.isSyncFile == true)
                    // A live that has not begun (state 1) stands at progress 1: its poster shows.
                    if (status.progress == 0 && entity.liveMeta?.liveInfo?.currentState == 1) status.progress = 1
                    postLiveStatus(status)
                }

                // Loads the live data with the false flag only; the true variant is loaded only on
                // the error path.
                liveRoomViewModel.loadLiveData(liveId, false)

                // Only the first record of the list is applied.
                val recordInfo = entity.liveRecordInfoList?.firstOrNull()
                if (recordInfo != null) {
                    applyRecordInfo(recordInfo)

                    // The document view gets the record. When the record has sync-play files, the
                    // view is also registered for play progress so the document can follow
                    // playback. addPlayProgressCallback ignores duplicates, so a second load does
                    // not register it twice.
                    val liveFileView = getCase("IDocumentCase") as? LiveFileView
                    liveFileView?.apply {
                        setRecordInfo(recordInfo)
                        val downloads = recordInfo.liveFileSyncPlayDTOS
                        if (!downloads.isNullOrEmpty()) {
                            addPlayProgressCallback(this)
                        }
                    }
                }

                val title = entity.liveMeta?.liveInfo?.title
                if (title != null) {
                    liveDigestViewModel.setTitle(title)
                }
                // State 3 loads the digest, summary and mentions; other states skip them.
                if (entity.liveMeta?.liveInfo?.currentState == 3) {
                    liveDigestViewModel.loadDigest(liveId, false)
                    liveDigestViewModel.loadSummary(liveId)
                    liveMentionViewModel.loadMentionedData(liveId)
                }

                (getCase("IChatCase") as? ChatContract)?.setRoomJoined(true)

                // Children hear a join state of 0, the same code stored above.
                notifyJoinState(0, entity)
                // Each successful load posts one more upload, five seconds later.
                scheduleUserTagUpload()
            }
        })
    }

    fun updateQaShow(isShow: Boolean) {
        liveQAViewModel.showQa().postValue(isShow)
        val liveRoomInfo = getLiveRoomInfo() ?: return
        val liveFunction = liveRoomInfo.liveMeta?.liveFunction ?: return
        if (liveFunction.isShowQa != isShow) {
            liveFunction.isShowQa = isShow
            liveRoomViewModel.roomInfo.postValue(liveRoomInfo)
        }
    }

    override fun onQaDeleted(msg: ICommandMessage) {
        liveQAViewModel.deleteQuestion(msg.msg)
    }

    fun leaveRoom(sendQuitMsg: Boolean) {
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.stopKeepOnline()

        // A speaker in a broadcast room first exits the room case, force-quits video and leaves
        // audio, and the manager quits 500 ms later. Everyone else quits at once. The keep-online
        // case is stopped first in both paths.
        if (getLiveRoomInfo()?.isSpeakerRole == true && getLiveStatus()?.isBroadcastRoom() == true) {
            (getCase("IRoomCase") as? RoomCase)?.exitRoom(null)
            (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onForceQuit()
            (getCase("Loong/ILiveAudioCase") as? AudioCase)?.leaveAudio()
            ThreadUtils.postDelayed({ LiveRoomManager.getInstance().quit() }, 500L)
        } else {
            LiveRoomManager.getInstance().quit()
        }

        // Cleanup runs right away, so in the speaker path it runs before the delayed quit.
        runPendingCleanup()
    }

    /**
     * Asks the server to unset the like. On code 0 the local member is marked not liked and
     * roomInfo is reposted. On failure the server's message is toasted, or a generic retry text
     * when the message is empty.
     */
    override fun cancelLike() {
        val liveId = liveRoomViewModel.liveId.value ?: return
        val params = mutableMapOf<String, Any?>(
            "liveId" to liveId, "deviceType" to ChannelInfo.getDeviceType(), "isLike" to false
        )
        // appid is sent only when the channel has one.
        val appId = ChannelInfo.getAppId()
        if (!TextUtils.isEmpty(appId)) {
            params["appid"] = appId
        }

        LiveApi.getApi().updateAction(params).subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread()).doOnSubscribe { }
            .doFinally { }
            .subscribe(object : ResponseObserver<SimpleResponse>() {
                override fun onNext(response: SimpleResponse) {
                    if (response.code == 0) {
                        val roomInfo = getLiveRoomInfo()
                        roomInfo?.liveMeta?.liveMember?.let {
                            it.setIsLike(false)
                            liveRoomViewModel.roomInfo.postValue(roomInfo)
                        }
                    } else if (TextUtils.isEmpty(response.msg)) {
                        PUIToast.showShortToast(R.string.err_network_retry)
                    } else {
                        PUIToast.showShortToast(response.msg)
                    }
                }
            })
    }

    override fun onQaHidden(msg: ICommandMessage?) {
        updateQaShow(false)
    }

    override fun onQaShown(msg: ICommandMessage?) {
        updateQaShow(true)
    }

    override fun isEarphoneConnected(): Boolean {
        val device = getAudioHelper().getCurrentDevice()
        Logger2.log("CommonLiveHandle isEarphoneConnected: $device")
        return device == AudioDevice.BLUETOOTH || device == AudioDevice.HEADPHONES
    }

    /**
     * Always posts, even from the main thread, so the task runs after the current call returns
     * rather than inline.
     */
    override fun runOnMainThread(task: Runnable) {
        mainHandler.post(task)
    }

    /**
     * State 3 needs a stored record with at least one sync-play file. States 1 and 2 need
     * isSyncFile on and a status that reports document sharing. Any other state, or missing meta
     * or info, answers false. Example: state 2 with isSyncFile true but no live status gives
     * false.
     */
    override fun hasSyncDocument(): Boolean {
        val liveMeta = getLiveRoomInfo()?.liveMeta ?: return false
        val liveInfo = liveMeta.liveInfo ?: return false
        if (liveInfo.currentState == 3) {
            val recordInfo = liveRoomViewModel.recordInfo.value ?: return false
            if (recordInfo.liveFileSyncPlayDTOS != null && recordInfo.liveFileSyncPlayDTOS.size > 0) {
                return true
            }
        } else if (liveInfo.currentState == 2 || liveInfo.currentState == 1) {
            val liveFunction = liveMeta.liveFunction
            if (liveFunction != null && liveFunction.isSyncFile && getLiveStatus()?.isDocumentSharing() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Leaves the room, including cleanup, before finishing the activity.
     */
    override fun leaveAndFinish(sendQuitMsg: Boolean) {
        leaveRoom(sendQuitMsg)
        host.finish()
    }

    override fun onPictureInPictureChanged(pip: Boolean) {
    }

    override fun onCallStateChanged(isCalling: Boolean) {
        for (child in childCallbacks.toList()) {
            child.onCallStateChanged(isCalling)
        }
    }

    /**
     * Each command goes to every present case in this fixed order: room, video, audio, document,
     * keep-online, chat.
     */
    override fun onCommand(message: ICommandMessage) {
        (getCase("IRoomCase") as? RoomCase)?.onCommand(message)
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onCommand(message)
        (getCase("Loong/ILiveAudioCase") as? AudioCase)?.onCommand(message)
        (getCase("IDocumentCase") as? DocumentCase)?.onDocumentCommand(message)
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.onCommand(message)
        (getCase("IChatCase") as? ChatContract)?.onCommand(message)
    }

    override fun setTrtcJoinAuthInfo(info: RoomMeta.TrtcJoinAuthInfo) {
        liveRoomViewModel.setupTxSdkParams(info)
    }

    override fun onShowMessage(message: IShowMessage?) {
        (getCase("IChatCase") as? ChatContract)?.onShowMessage(message)
    }

    /**
     * Walks a copy so a callback may unregister itself during onShow.
     */
    override fun onStatePrepared() {
        for (callback in roomCallbacks.toList()) {
            callback.onShow()
        }
    }

    override fun setNoPermissionMeta(meta: LiveNoPermissionMeta) {
        liveRoomViewModel.addNoPermissionMeta(meta)
    }

    override fun getLiveRoomInfo(): LiveRoomInfo? {
        return liveRoomViewModel.roomInfo.value
    }

    /**
     * A live whose model is MODEL_FAKE is left alone. Otherwise the keep-online, video and room
     * cases end, status progress becomes 3, and children get onReady and then onCallEnded.
     */
    override fun onLiveEnd() {
        val liveModel = getLiveRoomInfo()?.liveMeta?.liveInfo?.liveModel
        // 伪直播不做处理
        if (liveModel == LiveModelEnum.MODEL_FAKE.type) {
            return
        }
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.onLiveEnd()
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onLiveEnd()
        (getCase("IRoomCase") as? RoomCase)?.onLiveEnd()

        getLiveStatus()?.let {
            it.setProgress(3)
            updateLiveStatus(it)
        }

        notifyChildrenEnded()
    }

    /**
     * A null builder, or a typeId whose dialog is still cached, shows nothing. The cache entry is
     * removed by the dismiss listener, whether the user, the auto-cancel below or anything else
     * dismisses the dialog.
     */
    override fun showTipsDialog(builder: TipsDialogBuilder?) {
        if (builder != null && mDialogCacheMap[builder.typeId] == null) {
            val dialog = RtcTipsDialog(host, builder.content, builder.sureTxt, builder.cancelTxt)
            mDialogCacheMap[builder.typeId] = dialog
            dialog.setPositiveListener(builder.sureListener)
            dialog.setNegativeListener(builder.cancelListener)
            dialog.setOnDismissListener {
                mDialogCacheMap.remove(builder.typeId)
            }
            dialog.setCancelable(builder.cancelAble)
            dialog.setCanceledOnTouchOutside(builder.cancelAble)
            dialog.show()
            // With autoCancelTime above 0, the dialog closes itself after that many milliseconds
            // unless the activity is finishing or the dialog is already gone.
            if (builder.autoCancelTime > 0L) {
                mainHandler.postDelayed({
                    if (!host.isFinishing && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }, builder.autoCancelTime)
            }
        }
    }

    /**
     * Gives -1 until a load result or room meta has set a code.
     */
    override fun getJoinResultCode(): Int {
        return liveRoomViewModel.resultCode.value ?: -1
    }

    /**
     * Only a speaker who is the command's target sees the quit tip.
     */
    override fun onStreamError(msg: ICommandMessage) {
        if (getLiveRoomInfo()?.isSpeakerRole == true && msg.toUserId == ChannelInfo.getUserId()) {
            showQuitTip(host.getString(R.string.live_stream_error_tip))
        }
    }

    /**
     * The API result may come on another thread. Both outcomes are handed to the caller's callback
     * on the UI thread, and a null callback is allowed.
     */
    override fun reportAction(info: LiveRoomInfo, message: RtcMessage, b: DataCallback<Ignored>?) {
        Logger2.d("CommonLiveHandle", " reportAction message:" + message.contentStr)
        LiveRoomApi.reportAction(info, message, object : DataCallback<Ignored> {
            override fun call(ignored: Ignored?) {
                host.runOnUiThread {
                    b?.call(ignored)
                }
            }

            override fun error(errorCode: Int, errorMsg: String) {
                host.runOnUiThread {
                    b?.error(errorCode, errorMsg)
                }
            }
        })
    }

    /**
     * The target value is the inverse of the current one. The tracking event is sent before the
     * live id check, so it fires even when no request is made.
     */
    override fun toggleFavorite() {
        val liveMember = getLiveRoomInfo()?.liveMeta?.liveMember ?: return
        val markFavorite = !liveMember.isFavorite
        trackEvent(
            if (isLandscape()) "922603190246" else "922603190247",
            mutableMapOf(
                "Page" to "路演-收藏",
                "Type" to if (markFavorite) "On" else "Off",
            )
        )
        val liveId = liveRoomViewModel.liveId.value ?: return
        val params = mutableMapOf<String, Any?>(
            "liveId" to liveId, "deviceType" to ChannelInfo.getDeviceType(), "isFavorite" to markFavorite
        )
        val appId = ChannelInfo.getAppId()
        if (!TextUtils.isEmpty(appId)) {
            params["appid"] = appId
        }

        // The loading view shows only in portrait, for the duration of the request. On success the
        // local flag takes the target value and a matching toast appears; otherwise the toast
        // shows the server message and code.
        LiveApi.getApi().updateAction(params).subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread()).doOnSubscribe {
                if (!isLandscape()) {
                    showProgressMum()
                }
            }
            .doFinally {
                if (!isLandscape()) {
                    hideProgressMum()
                }
            }
            .subscribe(object : ResponseObserver<SimpleResponse>() {
                override fun onNext(response: SimpleResponse) {
                    if (response.code == 0) {
                        val roomInfo = getLiveRoomInfo()
                        if (roomInfo != null) {
                            roomInfo.liveMeta?.liveMember?.setIsFavorite(markFavorite)
                            liveRoomViewModel.roomInfo.postValue(roomInfo)
                        }
                        PUIToast.showShortToast(
                            if (markFavorite) {
                                R.string.lib_live_live_favorite_success
                            } else {
                                R.string.lib_live_live_cancel_favorite_success
                            }
                        )
                    } else {
                        PUIToast.showShortToast(response.msg + ":" + response.code)
                    }
                }
            })
    }

    override fun getPlayerView(): W3CPlayerView? {
        return player
    }

    override fun getRoomStatus(): RoomStatus? {
        return getLiveStatus()
    }

    /**
     * Reads the flag set by setBackgroundPlay.
     */
    override fun isBackgroundPlayEnabled(): Boolean {
        return backgroundPlay
    }

    /** Set when the room goes on playing after its screen closes; off until then. */
    private var backgroundPlay = false

    override fun setBackgroundPlay(backgroundPlay: Boolean) {
        this.backgroundPlay = backgroundPlay
    }

    /**
     * True until setAutoPlay turns it off; in this class only isAutoPlay reads it.
     */
    private var autoPlay = true

    override fun isAutoPlay(): Boolean = autoPlay

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    override fun getSpeakers(): List<RoomMeta.SpeakerInfo>? = liveRoomViewModel.speakerList.value

    /**
     * roomReady becomes true in onRoomInfoReady and is never reset. Tasks given earlier wait in
     * roomReadyTasks and run there in order; tasks given later run inline on the caller's thread.
     */
    private var roomReady = false
    private val roomReadyTasks = ArrayList<Runnable>()

    override fun runOnRoomReady(task: Runnable) {
        if (roomReady) task.run() else roomReadyTasks.add(task)
    }

    /**
     * The payload is LinkData JSON parsed with fastjson, and the link is marked top before it is
     * added. Malformed JSON throws inside the try and is dropped.
     */
    override fun onTopLink(msg: ICommandMessage) {
        try {
            val data = msg.msg
            if (data != null) {
                val entity: LinkData? = JSON.parseObject(data, LinkData::class.java)
                if (entity != null) {
                    entity.setIsTop(true)
                    liveRoomViewModel.addLink(entity)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun applyConfig(config: LiveRoomConfig?) {
    }

    override fun onClearLinks() {
        liveRoomViewModel.clearLinks()
    }

    override fun hasRecordInfo(): Boolean {
        //是否具有回看视频数据
        return liveRoomViewModel.recordInfo.value != null
    }

    /**
     * Without an attached view, the back press is not consumed.
     */
    override fun handleBackPressed(): Boolean = view?.handleBackPressed() == true

    /**
     * Also true when no record info has arrived.
     */
    override fun isSubtitleEmpty(): Boolean = liveRoomViewModel.recordInfo.value?.liveCaptionDTOS.isNullOrEmpty()

    override fun onStateReleased() {
        for (callback in roomCallbacks.toList()) {
            callback.onHide()
        }
    }

    override fun removeChild(child: DetailChild) {
        childCallbacks.remove(child)
    }

    /**
     * Ends the same cases as onLiveEnd, but without its fake-model check or child notification,
     * and sets progress 7 instead of 3.
     */
    override fun onBroadcastError() {
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.onLiveEnd()
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onLiveEnd()
        (getCase("IRoomCase") as? RoomCase)?.onLiveEnd()

        getLiveStatus()?.let {
            it.setProgress(7)
            updateLiveStatus(it)
        }
    }

    /**
     * Sets the value on the UI thread, so observers there see it at once; a null status is
     * dropped. postLiveStatus is the postValue counterpart.
     */
    override fun updateLiveStatus(status: LiveStatus?) {
        host.runOnUiThread {
            if (status != null) {
                liveRoomViewModel.liveStatus.value = status
            }
        }
    }

    /**
     * Without an attached view, the LiveRoomHost default handles the change. The activity hears it
     * when it implements FullscreenListener. Each child gets its own main-thread post, so children
     * learn of the change after this call returns.
     */
    override fun setFullscreen(full: Boolean) {
        val detailHost = view
        if (detailHost != null) {
            detailHost.setFullscreen(full)
        } else {
            super<LiveRoomHost>.setFullscreen(full)
        }
        (host as? FullscreenListener)?.onFullscreenChanged(full)
        for (child in childCallbacks.toList()) {
            runOnMainThread {
                child.onFullscreenChanged(full)
            }
        }
    }

    /**
     * Parses the viewer count from the payload and reposts roomInfo only when the count differs
     * from the stored one.
     */
    override fun onViewerCount(msg: ICommandMessage) {
        val data = msg.msg ?: return
        val onlineNum = data.toInt()
        val liveInfo = getLiveRoomInfo() ?: return
        val info = liveInfo.liveMeta?.liveInfo
        if (info != null && onlineNum != info.viewers) {
            liveInfo.liveMeta?.liveInfo?.setViewers(onlineNum)
            liveRoomViewModel.roomInfo.postValue(liveInfo)
        }
    }

    override fun removeStateCallback(callback: StateCallback) {
        roomCallbacks.remove(callback)
    }

    /**
     * When the join result is one of MeetingRoomView.eventCodes, the page is not entered; the
     * no-permission dialog shows instead if room info carries its meta.
     */
    override fun enterPage(pageName: String) {
        if (ArrayUtils.contains(MeetingRoomView.eventCodes, getJoinResultCode())) {
            getLiveRoomInfo()?.liveNoPermissionMeta?.let {
                showNoPermission(it)
            }
        } else {
            liveRoomViewModel.enterPage(pageName)
        }
    }

    override fun onStreamChanged(msg: ICommandMessage, steamType: Int) {
        (getCase("IRoomCase") as? RoomCase)?.onStreamChanged(msg, steamType)
    }

    /**
     * Needs a live id. The request runs on the IO scheduler with the loading view shown until it
     * finishes, and LinkSubscriber gets the result along with the link and this handle.
     */
    override fun openLink(link: LinkData, callback: ResultCallback<LinkData>?) {
        val liveId = liveRoomViewModel.liveId.value ?: return
        ApiFactory.create(LiveTopContentApi::class.java)
            .openLink(mutableMapOf<String, Any?>("liveId" to liveId, "linkId" to link.linkId))
            .subscribeOn(IoScheduler.io()).observeOn(MainSchedulers.mainThread())
            .doOnSubscribe { showProgressMum() }
            .doFinally { hideProgressMum() }
            .subscribe(LinkSubscriber(callback, link, this))
    }

    /**
     * A null list is ignored. An empty list is still posted to both models but is not tracked as a
     * click.
     */
    override fun updateSpeakers(speakers: List<RoomMeta.SpeakerInfo>?) {
        if (speakers != null) {
            if (speakers.isNotEmpty()) {
                trackClick("922603190406")
            }
            liveRoomViewModel.speakerList.postValue(speakers)
            liveSessionViewModel.speakers.postValue(speakers)
        }
    }

    override fun getCase(name: String): ChatModule? {
        return caseMap[name]
    }

    override fun getLiveStatus(): LiveStatus? {
        return liveRoomViewModel.liveStatus.value
    }

    /**
     * Merges the server meta into the current room info on the UI thread and sets it again. The
     * sync-document flag follows meta.liveFunction.isSyncFile, and it is turned off when the meta
     * has no liveFunction.
     */
    override fun refreshRoomMeta() {
        val liveId = liveRoomViewModel.liveId.value ?: return
        LiveRoomApi.getRoomMeta(liveId, getKeepOnlineToken(), object : DataCallback<RoomMeta> {
            override fun call(meta: RoomMeta?) {
                host.runOnUiThread {
                    if (meta != null) {
                        val roomInfo = getLiveRoomInfo()
                        if (roomInfo != null) {
                            roomInfo.addRoomMeta(meta)
                            liveRoomViewModel.setRoomInfo(getLiveRoomInfo())
                            var applied = false
                            val liveFunction = meta.liveFunction
                            if (liveFunction != null) {
                                val liveStatus = getLiveStatus()
                                if (liveStatus != null) {
                                    liveStatus.setIsSyncDocument(liveFunction.isSyncFile)
                                    applied = true
                                }
                            }
                            if (!applied) {
                                getLiveStatus()?.setIsSyncDocument(false)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Gives a fresh empty list when the model holds none.
     */
    override fun getLiveDataList(): List<LiveDataBean> {
        return liveRoomViewModel.liveDataList.value ?: ArrayList()
    }

    override fun addStateCallback(callback: StateCallback) {
        if (!roomCallbacks.contains(callback)) {
            roomCallbacks.add(callback)
        }
    }

    /**
     * Uses the keep-online case's session id, or an empty token when that case is absent.
     */
    override fun getKeepOnlineToken(): String {
        return (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.getSessionId() ?: ""
    }

    /**
     * Sends the tap count to the server. On success the member is marked liked and the local like
     * tally rises by one whatever count was sent, so 10 likes become 11 after thumbsUp(5).
     */
    override fun thumbsUp(count: Int) {
        val liveId = liveRoomViewModel.liveId.value ?: return
        val params = mutableMapOf<String, Any?>(
            "liveId" to liveId, "deviceType" to ChannelInfo.getDeviceType(), "thumbsUp" to count
        )
        val appId = ChannelInfo.getAppId()
        if (!TextUtils.isEmpty(appId)) {
            params["appid"] = appId
        }

        LiveApi.getApi().thumbsUp(params).subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread()).subscribe(object : ResponseObserver<ResponseBody<Any>>() {
                override fun onNext(response: ResponseBody<Any>) {
                    if (response.code == 0) {
                        val roomInfo = getLiveRoomInfo()
                        if (roomInfo != null) {
                            roomInfo.liveMeta?.liveMember?.setIsLike(true)
                            val likes = roomInfo.liveMeta?.liveInfo?.numOfLikes ?: 0L
                            roomInfo.liveMeta?.liveInfo?.setNumOfLikes(likes + 1L)
                            liveRoomViewModel.roomInfo.postValue(roomInfo)
                        }
                    } else {
                        PUIToast.showShortToast(response.msg + ":" + response.code)
                    }
                }
            })
    }

    /**
     * isBackgroundPlayEnabled is false until the room is set to play in the background, so this
     * returns true until then unless a subclass overrides one of them.
     */
    override fun canPlayInBackground(): Boolean {
        return isStopped() || !isBackgroundPlayEnabled()
    }

    /**
     * Clears the field only when the given view is the bound one, so unbinding an old view cannot
     * drop a newer binding.
     */
    override fun unbindPlayerView(player: W3CPlayerView) {
        if (player == this.player) {
            this.player = null
        }
    }

    /**
     * Uses postValue, so it can be called from any thread; observers see the value once the main
     * thread runs the posted update.
     */
    override fun postLiveStatus(status: LiveStatus?) {
        if (status != null) {
            liveRoomViewModel.liveStatus.postValue(status)
        }
    }

    override fun updateLiveMedia(media: LiveMedia) {
        liveRoomViewModel.liveMedia.postValue(media)
    }

    /**
     * The same condition that makes leaveRoom tear the room down in steps and lets audio routing
     * switch the speakerphone.
     */
    open fun isBroadcastSpeaker(): Boolean {
        return getLiveRoomInfo()?.isSpeakerRole == true && getLiveStatus()?.isBroadcastRoom() == true
    }

    /**
     * One meta code opens the audit fragment and any other opens the general no-permission
     * fragment; a new fragment is shown on each call.
     */
    override fun showNoPermission(meta: LiveNoPermissionMeta) {
        if (meta.code == 700230) {
            NoPermissionAuditFragment()
                .show(host.supportFragmentManager, NoPermissionAuditFragment::class.java.simpleName)
        } else {
            LiveNoPermissionFragment()
                .show(host.supportFragmentManager, LiveNoPermissionFragment::class.java.simpleName)
        }
    }

    override fun removePlayProgressCallback(callback: PlayProgressCallback) {
        playerCallbacks.remove(callback)
    }

    override fun isLandscape(): Boolean {
        return view?.isLandscape() ?: false
    }

    override fun onPlayStateChanged(isLive: Boolean, isPlaying: Boolean) {
    }

    /**
     * Runs on the UI thread, and only when the activity implements LoadingView.
     */
    override fun hideProgressMum() {
        host.runOnUiThread {
            (host as? LoadingView)?.hideLoading()
        }
    }

    /**
     * A fake-model live that has not ended replays in place. Anything else fetches the record list
     * again and plays its first record through RecordPlayCallback. Children are told right away,
     * before the record arrives.
     */
    override fun replay() {
        val playerView = getPlayerView() ?: return
        val liveModel = getLiveRoomInfo()?.liveMeta?.liveInfo?.liveModel
        if (liveModel == LiveModelEnum.MODEL_FAKE.type && getLiveStatus()?.isEnded() != true) {
            playerView.replay()
        } else {
            loadRecordInfo(RecordPlayCallback(playerView))
        }
        for (child in childCallbacks.toList()) {
            child.onRoomStateChanged()
        }
    }

    override fun onAudioSwitch(message: ICommandMessage, open: Boolean) {
        (getCase("Loong/ILiveAudioCase") as? AudioCase)?.onAudioSwitch(message, open)
    }

    open fun isStopped(): Boolean = stopped

    /**
     * A paused player is resumed after the seek, so seeking always leaves playback running.
     */
    override fun seekTo(progress: Long) {
        val playerView = getPlayerView() ?: return
        playerView.seekTo(progress)
        if (!playerView.isPlaying()) {
            playerView.resume()
        }
        for (child in childCallbacks.toList()) {
            child.onRoomStateChanged()
        }
    }

    override fun onVideoSwitch(message: ICommandMessage, open: Boolean) {
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onVideoSwitch(message, open)
    }

    /**
     * Starts a media loader for this live with this handle as its callback, stores the join info,
     * then loads room info.
     */
    fun joinLive(liveId: Int) {
        cacheManager = LiveMediaLoader(host, liveId)
        cacheManager?.setCallback(this)
        cacheManager?.start()

        val joinLiveInfo = JoinLiveInfo()
        joinLiveInfo.liveId = liveId
        liveRoomViewModel.addJoinLiveInfo(joinLiveInfo)

        // loadRoomInfo returns at once unless the live id is already in the view model.
        loadRoomInfo()
    }

    override fun onGuestChanged(guestMembers: ArrayList<MeetingMember>?, member: MeetingMember?, join: Boolean) {
        (getCase("IRoomCase") as? RoomCase)?.onGuestChanged(guestMembers, member, join)
    }

    /**
     * Posts the record, marks its original caption, hands all captions to the subtitle model and
     * selects one to download. A record without captions is only posted.
     */
    open fun applyRecordInfo(recordInfo: RecordInfo) {
        liveRoomViewModel.recordInfo.postValue(recordInfo)
        if (!recordInfo.liveCaptionDTOS.isNullOrEmpty()) {
            val originCaptionType = recordInfo.originCaptionType
            // The caption whose type equals originCaptionType gets the origin name and the
            // original mark, and is set right-to-left when writingFormat is 1.
            if (!originCaptionType.isNullOrEmpty()) {
                val mainCaption = recordInfo.liveCaptionDTOS.firstOrNull {
                    it.captionType == originCaptionType
                }
                if (mainCaption != null) {
                    mainCaption.captionName = recordInfo.originCaptionName
                    mainCaption.isOriginal = true
                    mainCaption.isRTL = recordInfo.writingFormat == 1
                }
            }

            liveSubtitleViewModel.setCaptionSources(recordInfo.liveCaptionDTOS)
            // 优先当前语言的字幕，其次另一种语言，否则取第一个
            val preType = if (LanguageUtils.isChinese()) {
                "CHN"
            } else {
                "ENG"
            }
            val secondType = if (LanguageUtils.isChinese()) {
                "ENG"
            } else {
                "CHN"
            }

            // Choice order is the app language's type, then the other type, then the first
            // caption. Example: with a Chinese UI, captions [ENG, JPN] pick ENG, and [JPN] alone
            // picks JPN.
            val subtitles = recordInfo.liveCaptionDTOS
            val liveCaption = subtitles.firstOrNull { it.captionType == preType }
                ?: subtitles.firstOrNull { it.captionType == secondType }
                ?: subtitles[0]

            liveCaption?.let {
                selectCaption(it, recordInfo)
            }
        }
    }

    /**
     * Mutates and returns the same TagGroup. Speakers are indexed by idx. Each time node gets its
     * speaker's name, when one matches, and a start parsed from its time. Every subtitle item then
     * takes the name of the first remaining node whose start equals its timestamp.
     */
    @WorkerThread
    fun attachSpeakerNames(subtitles: TagGroup, speakerTimeline: LiveSpeakerTimeline): TagGroup {
        val speakersMap = LinkedHashMap<String, LiveTimelineSpeakerInfo>()
        speakerTimeline.speakers?.let {
            for (speaker in it) {
                speakersMap[speaker.idx] = speaker
            }
        }
        val timeNodeList = ArrayList<LiveTimelineTimeNode>()
        speakerTimeline.timeNodes?.let { nodes ->
            for (node in nodes) {
                val speaker = speakersMap[node.idx]
                if (speaker != null) {
                    node.speakerName = speaker.name
                }
                node.start = SubtitleParser.parseTimestamp(node.time)
            }
            timeNodeList.addAll(nodes)
        }

        subtitles.items?.let { items ->
            for (timedItem in items) {
                for (timeNode in timeNodeList) {
                    // Removing the matched node and breaking out at once keeps the iteration over
                    // the list valid and gives each node to one item only. A second item with the
                    // same timestamp can therefore take only a later node with that start.
                    if (timedItem.timestamp == timeNode.start) {
                        timedItem.label = timeNode.speakerName
                        timeNodeList.remove(timeNode)
                        break
                    }
                }
            }
        }

        return subtitles
    }

    /**
     * Runs on a ThreadUtils worker and returns null when there is no current subtitle. For each
     * entity whose interval splits into start and end, it finds the item with the same start and
     * end in the bucket for the end time. The result is stored and made current there; onSuccess
     * does nothing.
     */
    fun mergeSubtitleEntities(subtitle: LiveCaptionDTO, entities: List<SubtitleWdEntity>) {
        ThreadUtils.execute(object : ThreadUtils.Task<TagGroup>() {
            override fun doInBackground(): TagGroup? {
                val value = liveSubtitleViewModel.getCurrentSubtitle().value ?: return null
                // Iterates a copy of the list, so the caller's list may change while this runs.
                for (entity in ArrayList(entities)) {
                    if (TextUtils.isEmpty(entity.intervalTime)) {
                        continue
                    }
                    val times = entity.intervalTime.split("-->").toTypedArray()
                    // An interval with no arrow, or with two arrows giving three parts, is
                    // skipped.
                    if (times.size != 2) {
                        continue
                    }
                    entity.start = SubtitleParser.parseTimestamp(times[0])
                    entity.end = SubtitleParser.parseTimestamp(times[1])

                    val bucket = SubtitleParser.indexForTime(entity.end)
                    for (item in value.itemsByDate.get(bucket)) {
                        if (item.timestamp == entity.start && item.endTimestamp == entity.end) {
                            // Only the item's first label is rebuilt as spans with the entity's
                            // highlight info; items without labels are left as they are.
                            if (item.labels.size > 0) {
                                item.spannableLabel = SubtitleSpans.build(
                                    host,
                                    item.labels[0],
                                    entity.captionWdEntitiesInfos
                                )
                            }
                            break
                        }
                    }
                }

                liveSubtitleViewModel.putSubtitle(value)
                liveSubtitleViewModel.setCurrentSubtitle(value)
                return value
            }

            override fun onSuccess(result: TagGroup?) {
            }
        })
    }

    override fun onGuestUpdated(guestMembers: ArrayList<MeetingMember>?, member: MeetingMember?) {
        (getCase("IRoomCase") as? RoomCase)?.onGuestUpdated(guestMembers, member)
    }

    override fun getMemberState(): MemberState {
        return LiveRoomManager.getInstance().memberState
    }

    /**
     * Needs a record with a downloadUrlV2, plus loaded room meta and info. The first call builds
     * the media entry and starts the download; later calls act on the entry's status.
     */
    override fun downloadRecord() {
        val recordInfo = liveRoomViewModel.recordInfo.value ?: return
        if (TextUtils.isEmpty(recordInfo.downloadUrlV2)) {
            return
        }
        val liveMeta = getLiveRoomInfo()?.liveMeta ?: return
        val liveInfo = liveMeta.liveInfo ?: return

        val liveMediaValue = liveRoomViewModel.liveMedia.value
        if (liveMediaValue == null) {
            val liveMedia = LiveMedia()
            liveMedia.liveMediaSrc = recordInfo.downloadUrlV2
            liveMedia.liveFileSize = ""
            liveMedia.liveStartTime = liveInfo.startTime
            liveMedia.liveId = liveInfo.liveId
            liveMedia.livePoster = liveInfo.iconId
            liveMedia.liveTitle = liveInfo.title
            liveMedia.liveMediaType = if (liveInfo.isAudio) 2 else 1

            // Anchor data comes from the column detail when present, else from the first anchor,
            // else zero and empty values.
            val columnDetail = liveMeta.livePclColumnDetail
            if (columnDetail != null) {
                liveMedia.liveAnchorId = columnDetail.anchorId
                liveMedia.liveAnchorName = columnDetail.displayName
                liveMedia.liveAnchorIcon = columnDetail.anchorIconId
            } else {
                val anchors = liveInfo.anchors
                if (anchors != null && anchors.size > 0) {
                    val anchor = anchors[0]
                    liveMedia.liveAnchorId = anchor.anchorId
                    liveMedia.liveAnchorName = anchor.displayName
                    liveMedia.liveAnchorIcon = anchor.iconId
                } else {
                    liveMedia.liveAnchorId = 0
                    liveMedia.liveAnchorName = ""
                    liveMedia.liveAnchorIcon = ""
                }
            }
            cacheManager?.startDownload(liveMedia)
            // Set synchronously, so a second tap sees the entry and takes the status branch.
            liveRoomViewModel.liveMedia.value = liveMedia
        } else {
            // Statuses -1, 0 and 1 pause, 2 and 4 resume with the record's URL, 3 opens the cache
            // list, and any other value does nothing. onDownloadProgress sets status 1, so a tap
            // during progress pauses.
            when (liveMediaValue.downloadStatus) {
                -1, 0, 1 -> {
                    cacheManager?.pauseDownload(liveMediaValue.liveId)
                }

                2, 4 -> {
                    cacheManager?.resumeDownload(liveMediaValue, recordInfo.downloadUrlV2)
                }

                3 -> {
                    LiveRouter.getInstance().getService().goLiveCacheList(host, 0)
                }
            }
        }
    }

    override fun getAudioHelper(): AudioHelper {
        return mAudioHelper
    }

    /**
     * Must run before any event that looks up a case. Each case is built with this handle, and the
     * document case also gets the session model.
     */
    override fun onCreate() {
        caseMap["IRoomCase"] = RoomCase(this)
        caseMap["IChatCase"] = ChatContract(this)
        caseMap["Loong/ILiveVideoCase"] = VideoCase(this)
        caseMap["Loong/LiveKeepOnlineCase"] = KeepOnlineCase(this)
        caseMap["Loong/ILiveAudioCase"] = AudioCase(this)
        val documentCase = DocumentCase(this)
        documentCase.setLiveSessionViewModel(liveSessionViewModel)
        caseMap["IDocumentCase"] = documentCase
        // Every case is in the map before the first onCreate, so a case's onCreate can look up the
        // others.
        for (case in caseMap.values) {
            case.onCreate()
        }
        // From here on the manager calls this handle's room callbacks; CleanupTask removes the
        // listener again.
        LiveRoomManager.getInstance().addRoomListener(this)
        cleanupTask = CleanupTask()
        view?.onCreate()

        // Observed with the activity as lifecycle owner. A true value adds flag 128 to the digest
        // and mention models, and a later false does not remove it.
        aliceViewModel.aliceAvailable().observe(host) {
            if (it == true) {
                liveDigestViewModel.addFlag(128)
                liveMentionViewModel.setFeatureFlag(128)
            }
        }
        // The digest model hears play progress through onPlayProgress from the start.
        addPlayProgressCallback(liveDigestViewModel)
        TwoElementsVerifier.setCallback(null)
    }

    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onError(errCode, errMsg, extraInfo)
    }

    override fun onNetworkQuality(
        localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?
    ) {
    }

    /**
     * Fans progress out on a copy, so listeners may remove themselves.
     */
    override fun onPlayProgress(progress: Long, duration: Long) {
        for (callback in playerCallbacks.toList()) {
            callback.onPlayProgress(progress, duration)
        }
    }

    override fun onScreenCaptureStarted() {
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onScreenCaptureStarted()
    }

    override fun onScreenCaptureStopped(reason: Int) {
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onScreenCaptureStopped(reason)
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        (getCase("Loong/ILiveAudioCase") as? AudioCase)?.onUserAudioAvailable(userId, available)
    }

    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onUserVideoAvailable(userId, available)
    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onUserVoiceVolume(userVolumes, totalVolume)
    }

    /**
     * A lost connection shows the quit tip with the disconnect text.
     */
    override fun onConnectionLost() {
        showQuitTip(host.getString(R.string.rtc_connect_off))
    }

    /**
     * Without a live id the callback gets error -1 at once. Otherwise the list replaces the room
     * info's records, and the first record is posted and passed on; an empty list gives error -1
     * "Playback empty". Both outcomes reach the callback on the UI thread.
     */
    open fun loadRecordInfo(callback: ResultCallback<RecordInfo>?) {
        val liveId = liveRoomViewModel.liveId.value
        if (liveId == null) {
            callback?.onError("LIVE", -1, "RoomInfo Error")
            return
        }

        LiveRoomApi.getRecordInfoList(liveId, object : DataCallback<List<RecordInfo>> {
            override fun call(list: List<RecordInfo>) {
                host.runOnUiThread {
                    val roomInfo = liveRoomViewModel.roomInfo.value
                    if (roomInfo != null) {
                        roomInfo.updateLiveRecordInfoList(list)
                        liveRoomViewModel.roomInfo.postValue(roomInfo)
                    }

                    list.firstOrNull()?.let {
                        liveRoomViewModel.recordInfo.postValue(it)
                        callback?.onSuccess(it)
                    } ?: callback?.onError("LIVE", -1, "Playback empty")
                }
            }

            override fun error(errorCode: Int, errorMsg: String) {
                host.runOnUiThread {
                    callback?.onError("LIVE", errorCode, errorMsg)
                }
            }
        })
    }

    override fun getCurrentPosition(): Long {
        val playerView = getPlayerView() ?: return 0L
        return playerView.currentPosition
    }

    /**
     * Each child gets onReady and then onCallEnded, in that order, on a copy of the list.
     */
    override fun notifyChildrenEnded() {
        for (child in childCallbacks.toList()) {
            child.onReady()
            child.onCallEnded()
        }
    }

    /**
     * Ends the same cases as onBroadcastError and sets progress 4.
     */
    override fun onReplayRelease() {
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.onLiveEnd()
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onLiveEnd()
        (getCase("IRoomCase") as? RoomCase)?.onLiveEnd()

        getLiveStatus()?.let {
            it.setProgress(4)
            updateLiveStatus(it)
        }
    }

    /**
     * Requests a fixed orientation, landscape or portrait, from the activity.
     */
    override fun setLandscape(isLandscape: Boolean) {
        if (isLandscape) {
            host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun addPlayProgressCallback(callback: PlayProgressCallback) {
        if (!playerCallbacks.contains(callback)) {
            playerCallbacks.add(callback)
        }
    }

    /**
     * Only a broadcast speaker with a video case switches the speakerphone: SPEAKER turns it on,
     * EARPIECE turns it off, and other devices leave it. The status always records the hands-free
     * and earphone flags; Bluetooth gives hands-free false and earphone true.
     */
    override fun onAudioDeviceChanged(device: AudioDevice, mode: Int) {
        val videoCase = getCase("Loong/ILiveVideoCase") as? VideoCase
        if (videoCase != null && isBroadcastSpeaker()) {
            if (device == AudioDevice.SPEAKER) {
                videoCase.enableSpeaker(true)
            } else if (device == AudioDevice.EARPIECE) {
                videoCase.enableSpeaker(false)
            }
        }
        val status = getLiveStatus()
        if (status != null) {
            status.setHandsFree(device == AudioDevice.SPEAKER)
            status.setEarphoneConnected(device == AudioDevice.BLUETOOTH || device == AudioDevice.HEADPHONES)
            updateLiveStatus(status)
        }
    }

    /**
     * Starts keep-online, then marks the room ready before running the queued tasks from a copy. A
     * task queued during the flush therefore runs inline instead of being cleared.
     */
    override fun onRoomInfoReady(info: RoomInfo?) {
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.startKeepOnline()
        roomReady = true
        roomReadyTasks.toList().forEach { it.run() }
        roomReadyTasks.clear()

        // The document loads only when the info is a LiveRoomInfo.
        if (info is LiveRoomInfo) {
            (getCase("IDocumentCase") as? LiveFileView)?.loadRoomDocument(info)
        }
    }

    /**
     * One-shot: the task is nulled after running, so later calls do nothing, and before onCreate
     * there is nothing to run.
     */
    fun runPendingCleanup() {
        cleanupTask?.run()
        cleanupTask = null
    }

    override fun onAudioDevicesChanged(devices: List<AudioDevice>?) {
    }

    /**
     * A speaker starts the audio helper in mode 1 before the cases hear onEnterRoom, in the order
     * room, keep-online, video, audio.
     */
    override fun onEnterRoom() {
        val roomCase = getCase("IRoomCase") as? RoomCase
        if (roomCase != null) {
            if (roomCase.getRoomInfo()?.isSpeakerRole == true) {
                val helper = getAudioHelper()
                helper.start()
                helper.setMode(1)
            }
            roomCase.onEnterRoom()
        }
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.onEnterRoom()
        (getCase("Loong/ILiveVideoCase") as? VideoCase)?.onEnterRoom()
        (getCase("Loong/ILiveAudioCase") as? AudioCase)?.onEnterRoom()
    }

    /**
     * Always downloads the caption file. When the caption also has a wdUrl, a second download with
     * the speaker callback runs too.
     */
    override fun selectCaption(select: LiveCaptionDTO, recordInfo: RecordInfo) {
        SubtitleDownloader.getInstance().download(host, select.url, CaptionFileCallback(select, this))
        if (!TextUtils.isEmpty(select.wdUrl)) {
            SubtitleDownloader.getInstance().download(
                host,
                select.wdUrl,
                SpeakerCaptionFileCallback(select, recordInfo, this)
            )
        }
    }

    /**
     * Runs on the main thread. Room meta counts as a successful join: resultCode becomes 0 before
     * the meta is stored. State 3 also loads the record digest.
     */
    override fun setRoomMeta(meta: RoomMeta) {
        runOnMainThread {
            liveRoomViewModel.resultCode.value = 0
            liveRoomViewModel.addRoomMeta(meta)
            val liveInfo = meta.liveInfo
            if (liveInfo != null && liveInfo.currentState == 3) {
                liveDigestViewModel.loadRecordDigest(liveInfo.liveId)
            }
        }
    }

    /**
     * Runs on the UI thread, and only when the activity implements LoadingView.
     */
    override fun showProgressMum() {
        host.runOnUiThread {
            (host as? LoadingView)?.showLoading2(true)
        }
    }

    /**
     * Requests the highlight entities for one caption. On code 0 with data they are merged into
     * the current subtitle; failures and other codes are dropped here.
     */
    fun requestCaptionSubtitles(caption: LiveCaptionDTO) {
        val params = mutableMapOf<String, Any?>()
        params["liveId"] = caption.liveId
        params["captionId"] = caption.id

        SubtitleWdApi.get().getSubtitleWd(params).subscribeOn(IoScheduler.io())
            .observeOn(MainSchedulers.mainThread()).subscribe(object :
                ResponseObserver<ResponseListBody<SubtitleWdEntity>>() {
                override fun onNext(response: ResponseListBody<SubtitleWdEntity>) {
                    if (response.code == 0) {
                        response.data?.let {
                            mergeSubtitleEntities(caption, it)
                        }
                    }
                }
            })
    }

    override fun isVideoPlayBack(): Boolean {
        return getLiveRoomInfo()?.liveMeta?.liveFunction?.isVideoPlayBack == true
    }

    override fun addChild(child: DetailChild) {
        if (!childCallbacks.contains(child)) {
            childCallbacks.add(child)
        }
    }

    /**
     * The keep-online and room cases hear the force quit before the room is left. leaveRoom then
     * stops keep-online and runs cleanup, and the admin-kick tip follows.
     */
    override fun onForceQuit() {
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.onForceQuit()
        (getCase("IRoomCase") as? RoomCase)?.onForceQuit()

        leaveRoom(false)
        showQuitTip(host.getString(R.string.live_kick_by_admin))
    }

    fun scheduleUserTagUpload() {
        mainHandler.postDelayed(uploadUserTagFunctionTask, 5000L)
    }

    /**
     * Leaves first, then picks the tip. A message a user sent to itself means the same account
     * joined again; otherwise the kick text shows only when this user is the target. Example: from
     * 7 to 7 gives the joined-again text, and from 1 to 7 with self id 7 gives the kick text.
     */
    override fun onRepeatJoin(message: ICommandMessage) {
        leaveRoom(false)
        if (message.fromUserId == message.toUserId) {
            showQuitTip(host.getString(R.string.live_has_join))
        } else {
            val selfId = getLiveRoomInfo()?.userId
            if (selfId != null && selfId.toString() == message.toUserId) {
                showQuitTip(host.getString(R.string.live_kick_by_admin))
            } else {
                showQuitTip(host.getString(R.string.live_has_join))
            }
        }
        (getCase("Loong/LiveKeepOnlineCase") as? KeepOnlineCase)?.onRepeatJoin(message)
    }

    /**
     * Only progress for the current media's taskId counts. It marks the media as status 1 and
     * reposts the same object with the new progress.
     */
    override fun onDownloadProgress(taskId: String, progress: Int) {
        val mediaBean = liveRoomViewModel.liveMedia.value
        if (mediaBean != null && taskId == mediaBean.taskId) {
            mediaBean.downloadStatus = 1
            mediaBean.progress = progress
            liveRoomViewModel.liveMedia.value = mediaBean
        }
    }

    /**
     * Only the targeted user is affected: a long toast shows, then the activity finishes.
     */
    override fun onKickOutMessage(msg: ICommandMessage) {
        if (msg.toUserId == ChannelInfo.getUserId()) {
            PUIToast.showLongToast(R.string.lib_live_kick_out_tip)
            host.finish()
        }
    }

    /**
     * Same JSON parsing as onTopLink, but the link is added without the top mark; bad payloads are
     * dropped.
     */
    override fun onAddLink(msg: ICommandMessage) {
        try {
            val entity: LinkData? = JSON.parseObject(msg.msg, LinkData::class.java)
            if (entity != null) {
                liveRoomViewModel.addLink(entity)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replaces any earlier binding.
     */
    override fun bindPlayerView(player: W3CPlayerView) {
        this.player = player
    }

    override fun onUpdateLink(msg: ICommandMessage) {
        try {
            val linkId = msg.msg
            if (TextUtils.isDigitsOnly(linkId)) {
                liveRoomViewModel.updateLink(linkId.toInt())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dispatches page actions. "share" and "alice" are handled here; every other type goes to the
     * view unless the join failed with a permission code.
     */
    override fun onAction(type: String, extras: Bundle?) {
        when (type) {
            "share" -> {
                // Share permission comes from room info after a successful join and from the
                // no-permission meta after a permission code. It is denied for any other result,
                // including -1 before loading.
                val supportShare: Boolean = when (getJoinResultCode()) {
                    0 -> {
                        getLiveRoomInfo()?.liveMeta?.liveFunction?.isPermitShare == true
                    }

                    in MeetingRoomView.eventCodes -> {
                        liveRoomViewModel.noPermissionMeta.value?.liveFunction?.isPermitShare == true
                    }

                    else -> {
                        false
                    }
                }
                if (supportShare) {
                    LiveMoreVerticalSheet.newInstance()
                        .show(host.supportFragmentManager)
                } else {
                    PUIToast.showShortToast(R.string.lib_live_tip_share_not_support)
                }

                // The click is tracked whether or not sharing is allowed.
                trackClick("922603190405")
            }

            "alice" -> {
                // Checks run in order: not started, still live, no video playback, no record, no
                // captions; the first that holds shows its tip. Only an ended live with playback,
                // a record and captions opens the chat.
                if (FeatureFlags.isAliceEnabled()) {
                    if (isBeforeLive()) {
                        view?.showTip(host.getString(R.string.lib_live_ai_tip_alice_live_before), false, 0)
                    } else if (!isLiveEnded()) {
                        view?.showTip(host.getString(R.string.lib_live_ai_tip_alice_live_broadcasting), false, 0)
                    } else if (!isVideoPlayBack()) {
                        view?.showTip(host.getString(R.string.lib_live_ai_tip_alice_end_not_support), false, 0)
                    } else if (!hasRecordInfo()) {
                        view?.showTip(host.getString(R.string.lib_live_ai_tip_alice_end_with_video), false, 0)
                    } else {
                        val hasCaptions = !liveRoomViewModel.recordInfo.value?.liveCaptionDTOS.isNullOrEmpty()
                        if (hasCaptions) {
                            val aliceLive = getLiveRoomInfo()?.liveMeta?.liveInfo
                            if (aliceLive != null) {
                                if (!LiveRouter.getInstance().getService().goMeetingChat(host, aliceLive.liveId, aliceLive.title)) {
                                    PUIToast.showShortToast(R.string.lib_active_opening_soon)
                                }
                            } else {
                                PUIToast.showShortToast("ops")
                            }
                        } else {
                            view?.showTip(host.getString(R.string.lib_live_ai_tip_alice_end_not_support), false, 0)
                        }
                    }
                } else {
                    // The channel is upper-cased with the default locale, so the comparison
                    // ignores case. That channel gets the apply tip with argument 2; others get
                    // the open tip with argument 1.
                    val channel = ChannelInfo.getChannel().uppercase(Locale.getDefault())
                    if ("WFT" == channel) {
                        view?.showTip(host.getString(R.string.lib_live_ai_tip_no_permission_apply), true, 2)
                    } else {
                        view?.showTip(host.getString(R.string.lib_live_ai_tip_no_permission_open), true, 1)
                    }
                }
                trackEvent(
                    "922603190607",
                    mutableMapOf(
                        "page_source" to "Roadshow-Detail",
                    )
                )
            }

            else -> {
                // Same permission gate as enterPage, except the meta comes from noPermissionMeta.
                if (ArrayUtils.contains(MeetingRoomView.eventCodes, getJoinResultCode())) {
                    liveRoomViewModel.noPermissionMeta.value?.let {
                        showNoPermission(it)
                    }
                } else {
                    view?.openAction(this, type, extras)
                }
            }
        }
    }

    /**
     * Same digit parsing as onRemoveLink; the id is unpinned, and bad payloads are dropped.
     */
    override fun onCancelTopLink(msg: ICommandMessage) {
        try {
            val linkId = msg.msg
            if (TextUtils.isDigitsOnly(linkId)) {
                liveRoomViewModel.unsetTopLink(linkId.toInt())
            }
        } catch (e: Exception) {
        }
    }

    override fun refreshLiveData() {
        liveRoomViewModel.refreshLiveData()
    }

    /**
     * Removes this handle from the manager, exits RTC, releases the manager and removes the TRTC
     * listener, then stops and releases the audio helper.
     */
    inner class CleanupTask : Runnable {
        override fun run() {
            LiveRoomManager.getInstance().removeRoomListener(this@CommonLiveHandle)
            LiveRoomManager.getInstance().exitRtc()
            LiveRoomManager.getInstance().release()
            LiveRoomManager.getInstance().removeTrtcListener(this@CommonLiveHandle)

            mAudioHelper?.apply {
                stop()
                release()
            }
        }
    }

    companion object
}
