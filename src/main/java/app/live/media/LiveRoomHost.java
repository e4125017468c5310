package app.live.media;

import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.RoomMeta;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;

import java.util.List;

import audiohelper.AudioHelper;
import callback.DataCallback;
import com.selmetix.lib.player.superplayer.model.SuperPlayer;
import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.peacall.live.room.api.data.MemberState;
import com.tencent.trtc.TRTCCloudDef;
import liveroom.LiveRoomConfig;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;
import state.callback.StateCallback;

import callback.ResultCallback;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.smartwind.data.LinkData;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.peacall.live.room.api.data.LiveCaptionDTO;
import com.selmetix.peacall.live.room.api.data.LiveRoomExtInfo;
import com.selmetix.peacall.live.room.api.data.LiveStatus;
import com.selmetix.peacall.live.room.api.data.RecordInfo;
import com.selmetix.peacall.network.Ignored;
import modules.ChatModule;
import room.RoomComponent;
import rtc.api.RoomStatus;
import rtc.api.RtcCallback;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.stomp.data.RtcTIMMessage;

/**
 * The live room that a page and its parts work against: the room's data, joining and leaving, the
 * media, the room's events and the page state (fullscreen, panels, toolbar). BaseMediaHandle is its
 * empty implementation; the live detail page's handle is the real one. Every member has a default,
 * so each handle implements only what it has: a member that names another one's value under a
 * second name (getRoomInfo and getLiveRoomInfo, findModule and getCase, ...) hands on to it.
 */
public interface LiveRoomHost extends SuperPlayer.PlayProgressCallback {

    default LiveRoomInfo getRoomInfo() {
        return getLiveRoomInfo();
    }

    default void setRoomMeta(RoomMeta roomMeta) {
    }

    /** The room the page is in, once its data is loaded. */
    default LiveRoomInfo getRoom() {
        return getRoomInfo();
    }

    default String getRoomId() {
        LiveRoomInfo info = getRoomInfo();
        return info == null ? null : String.valueOf(info.rtcRoomId);
    }

    default void setJoinAuthInfo(RoomMeta.TrtcJoinAuthInfo authInfo) {
        setTrtcJoinAuthInfo(authInfo);
    }

    default RoomStatus getRoomStatus() {
        return null;
    }

    default LiveStatus getLiveStatus() {
        return null;
    }

    default void setLiveStatus(LiveStatus liveStatus) {
        postLiveStatus(liveStatus);
    }

    default void updateLiveStatus(LiveStatus newStatus) {
    }

    default LiveRoomExtInfo getRoomExtInfo() {
        return null;
    }

    default void retryCommand(ICommandMessage triedMsg, RtcCallback<ICommandMessage> callback) {
    }

    default void attachPlayerView(W3CPlayerView playerView) {
        bindPlayerView(playerView);
    }

    default void detachPlayerView(W3CPlayerView playerView) {
        unbindPlayerView(playerView);
    }

    default List<LiveDataBean> getLiveDataList() {
        return null;
    }

    default void sendCommand(ICommandMessage message, boolean anonymous, boolean isUrgent, RtcCallback<RtcTIMMessage> callback) {
    }

    default void reportRoomEvent(LiveRoomInfo roomInfo, int eventCode, ResultCallback<Ignored> callback) {
    }

    default void showCaption(LiveCaptionDTO translateDTO, RecordInfo recordInfo) {
        selectCaption(translateDTO, recordInfo);
    }

    default void sendLink(LinkData linkData, RtcCallback<LinkData> listener) {
    }

    default void setFakeSpeakers(List<RoomMeta.SpeakerInfo> fakeSpeakers) {
    }

    default void sendRtcMessage(LiveRoomInfo roomInfo, RtcMessage msg, ResultCallback<Ignored> callback) {
    }

    default RoomComponent getRoomComponent() {
        return null;
    }

    default void setNoPermissionMeta(LiveNoPermissionMeta meta) {
    }

    default void updateNoPermissionMeta(LiveNoPermissionMeta newStatus) {
    }

    default int getRoomType() {
        LiveRoomInfo info = getRoomInfo();
        return info == null ? 0 : info.getRoomType();
    }

    default void stopLive() {
    }

    default void startLive() {
    }

    default void pause() {
    }

    default void resume() {
    }

    default void enterRoom() {
    }

    default void exitRoom() {
    }

    default void refreshRoom() {
        reloadRoomInfo();
    }

    default void setMediaEnabled(boolean enable, boolean needFire) {
    }

    default boolean isConnected() {
        return false;
    }

    default boolean isRecording() {
        return false;
    }

    default boolean isSpeaking() {
        return false;
    }

    default boolean isLandscape() {
        return false;
    }

    default boolean isAnchor() {
        LiveRoomInfo info = getRoomInfo();
        return info != null && info.isSpeakerRole;
    }

    default boolean isFullScreen() {
        return false;
    }

    default boolean isMuted() {
        return false;
    }

    default boolean isReleased() {
        return false;
    }

    default boolean isPlayback() {
        return isVideoPlayBack();
    }

    default void onLiveEvent(int eventCode) {
    }

    default void postEvent(int eventCode) {
    }

    default void onResumeFailed(String resumeFailedMsg) {
    }

    default void showPanel(boolean show) {
    }

    default void showToolbar(boolean show) {
    }

    default void release() {
    }

    default ChatModule findModule(String tag) {
        return getCase(tag);
    }

    default void applySettings(SettingsBundle settings) {
    }

    /**
     * Reports a click on the room's page under eventId, with the room's live id when the room is
     * known.
     */
    default void trackClick(String eventId) {
        LiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            UserActionTracker.track(eventId);
        } else {
            UserActionTracker.track(eventId, new SkyUserAction.ParamItem("liveId", String.valueOf(roomInfo.rtcRoomId)));
        }
    }

    /** Reports an event of the room's page (the same as trackClick). */
    default void reportEvent(String eventId) {
        trackClick(eventId);
    }

    /** Moves the room's player to the position (milliseconds); a host without a player has nothing to move. */
    /**
     * The language of the live's own content ("cn" or "en") that its web pages are asked in; null
     * when the room does not name one, and the pages then follow the app's language.
     */
    default String getContentLanguage() {
        return null;
    }

    /** The same as trackEvent, under the name the room's AI subtitle page uses. */
    default void reportEvent(String eventId, java.util.Map<String, String> attributes) {
        trackEvent(eventId, attributes);
    }

    /** The same as trackClick, under the name the room's AI subtitle page uses. */
    default void reportClick(String eventId) {
        trackClick(eventId);
    }

    default void seekTo(long position) {
    }

    /** Runs the action on the main (UI) thread, later. */
    default void runOnUiThread(Runnable action) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(action);
    }

    /** Loads the room again (after the user's permission changed). */
    default void refresh() {
        refreshRoom();
    }

    /**
     * Pins the link on top of the room for its viewers; callback hears the pinned link or the
     * error. A host without a room (none but the live detail page's handle has one) refuses.
     */
    default void openLink(com.selmetix.lib.active.smartwind.data.LinkData link, rtc.api.ResultCallback<com.selmetix.lib.active.smartwind.data.LinkData> callback) {
        if (callback != null) {
            callback.onError("Live", -1, "no live room");
        }
    }

    /**
     * Tells the user why the live can't be watched and what to do. A host without a page has none
     * to show it on.
     */
    default void showNoPermission(LiveNoPermissionMeta meta) {
    }

    /**
     * Enters or leaves fullscreen. A host without a page to change has nothing to do.
     */
    default void setFullscreen(boolean fullscreen) {
    }

    // The live detail page's handle (CommonLiveHandle) and the box media page's handle
    // (W3CBoxMediaHandleImpl) take the room's events and the page's requests under the names
    // below; a host that has no room, page or player leaves them empty, as BaseMediaHandle does.

    /** The room's information once it is loaded; null before. */
    default LiveRoomInfo getLiveRoomInfo() {
        return null;
    }

    default void setTrtcJoinAuthInfo(RoomMeta.TrtcJoinAuthInfo info) {
    }

    default void postLiveStatus(LiveStatus status) {
    }

    default void bindPlayerView(W3CPlayerView player) {
    }

    default void unbindPlayerView(W3CPlayerView player) {
    }

    default void selectCaption(LiveCaptionDTO select, RecordInfo recordInfo) {
    }

    default void reloadRoomInfo() {
    }

    default boolean isVideoPlayBack() {
        return false;
    }

    /** The room's part of that name ("IRoomCase", "IDocumentCase", "IChatCase", ...), or null. */
    default ChatModule getCase(String name) {
        return null;
    }

    default android.app.Activity getActivity() {
        return null;
    }

    default W3CPlayerView getPlayerView() {
        return null;
    }

    /** Reports an event of the room's page without attributes. */
    default void trackEvent(String id) {
        trackEvent(id, null);
    }

    /** Reports an event of the room's page with its attributes (none when null). */
    default void trackEvent(String id, java.util.Map<String, String> attributes) {
        if (attributes == null) {
            tracking.EventTracker.track(id);
        } else {
            tracking.EventTracker.track(id, attributes);
        }
    }

    /** The same as trackEvent, under the name the wide room's recommendations use. */
    default void report(String id, java.util.Map<String, String> attributes) {
        trackEvent(id, attributes);
    }

    /** The same as trackEvent with no attributes, under the name some page parts use. */
    default void trackSimpleEvent(String id) {
        trackEvent(id, null);
    }

    default void callFunction(String function) {
    }

    default void runOnMainThread(Runnable task) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(task);
    }

    default void post(Runnable runnable) {
        runOnMainThread(runnable);
    }

    default void postDelayed(Runnable task, long delay) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(task, delay);
    }

    default void addStateCallback(StateCallback callback) {
    }

    default void removeStateCallback(StateCallback callback) {
    }

    default void addCallback(StateCallback callback) {
        addStateCallback(callback);
    }

    default void removeCallback(StateCallback callback) {
        removeStateCallback(callback);
    }

    default void addPlayProgressCallback(SuperPlayer.PlayProgressCallback callback) {
    }

    default void removePlayProgressCallback(SuperPlayer.PlayProgressCallback callback) {
    }

    default void addProgressCallback(SuperPlayer.PlayProgressCallback callback) {
        addPlayProgressCallback(callback);
    }

    default void removeProgressCallback(SuperPlayer.PlayProgressCallback callback) {
        removePlayProgressCallback(callback);
    }

    @Override
    default void onPlayProgress(long progress, long duration) {
    }

    /** The same as getCurrentPosition, under the name the room's AI subtitle page reads. */
    default long getPlayPosition() {
        return getCurrentPosition();
    }

    /** The same as addPlayProgressCallback, under the name the room's AI subtitle page uses. */
    default void addListener(SuperPlayer.PlayProgressCallback callback) {
        addPlayProgressCallback(callback);
    }

    /** The same as removePlayProgressCallback, under the name the room's AI subtitle page uses. */
    default void removeListener(SuperPlayer.PlayProgressCallback callback) {
        removePlayProgressCallback(callback);
    }

    default long getCurrentPosition() {
        return 0;
    }

    default void setDuration(long duration) {
    }

    default void onPlayDuration(long duration) {
    }

    default String getCurrentFileId() {
        return null;
    }

    /** An action of the page (a menu entry, a button) of that type, with its extras. */
    default void onAction(String type, android.os.Bundle extras) {
    }

    default void onMessage(String tag, android.os.Bundle extras) {
        onAction(tag, extras);
    }

    default void showTipsDialog(TipsDialogBuilder builder) {
    }

    /**
     * Tells the user why they can't stay in the room (their connection is lost, they were removed,
     * ...); its only button leaves the room. A host without a page shows nothing.
     */
    default void showQuitTip(String tip) {
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        TipsDialogBuilder builder = new TipsDialogBuilder();
        builder.typeId = "quit";
        builder.content = tip;
        builder.sureTxt = activity.getString(res.R.string.sure);
        builder.cancelAble = false;
        builder.sureListener = v -> leaveAndFinish(false);
        showTipsDialog(builder);
    }

    /** Shows why the room can't be joined; its only button leaves the room. */
    default void showError(String msg) {
        showQuitTip(msg);
    }

    /** Asks a speaker whether to leave the broadcast; yes leaves and tells the room. */
    default void showExitConfirm() {
        android.app.Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        TipsDialogBuilder builder = new TipsDialogBuilder();
        builder.typeId = "exit";
        builder.content = activity.getString(res.R.string.lib_live_exit_confirm);
        builder.sureTxt = activity.getString(res.R.string.sure);
        builder.cancelTxt = activity.getString(res.R.string.cancel);
        builder.sureListener = v -> leaveRoom();
        showTipsDialog(builder);
    }

    /** Leaves the room and its page, telling the room. */
    default void leaveRoom() {
        leaveAndFinish(true);
    }

    /** Handles the back key for the page's view; true when it was used. */
    default boolean handleBackPressed() {
        return false;
    }

    default void configTipsDialog(TipsDialogBuilder builder) {
        showTipsDialog(builder);
    }

    default void showProgressMum() {
    }

    default void hideProgressMum() {
    }

    default void onShow() {
    }

    default void onHide() {
    }

    default void setLandscape(boolean landscape) {
    }

    default void applyConfig(LiveRoomConfig config) {
    }

    default void enterPage(String pageName) {
    }

    default void leaveAndFinish(boolean sendQuitMsg) {
    }

    default void dismissShareTip() {
    }

    default boolean isBeforeLive() {
        return false;
    }

    default boolean isLiveEnded() {
        return false;
    }

    default boolean hasSyncDocument() {
        return false;
    }

    default boolean hasRecordInfo() {
        return false;
    }

    /** Whether the room's recording has no captions; a host without a recording has none. */
    default boolean isSubtitleEmpty() {
        return true;
    }

    default boolean isBackgroundPlayEnabled() {
        return false;
    }

    default boolean canPlayInBackground() {
        return false;
    }

    default boolean isEarphoneConnected() {
        return false;
    }

    default int getJoinResultCode() {
        return 0;
    }

    default String getKeepOnlineToken() {
        return null;
    }

    default MemberState getMemberState() {
        return null;
    }

    default AudioHelper getAudioHelper() {
        return null;
    }

    default void sendCommand(ICommandMessage message, rtc.api.ResultCallback<ICommandMessage> callback) {
    }

    /** Sends a command to the room: only to this user (onlySelf), only to the others, or to all. */
    default void sendCommandMessage(ICommandMessage message, boolean onlySelf, boolean onlyOthers,
                                    rtc.api.ResultCallback<RtcTIMMessage> callback) {
    }

    default void checkAction(LiveRoomInfo info, int type, DataCallback<Ignored> call) {
    }

    default void reportAction(LiveRoomInfo info, RtcMessage message, DataCallback<Ignored> callback) {
    }

    default void refreshRoomMeta() {
    }

    default void refreshLiveData() {
    }

    default void updateSpeakers(List<RoomMeta.SpeakerInfo> speakers) {
    }

    /** Downloads the live's replay for offline watching (the "more" sheet's download). */
    default void downloadMedia() {
        downloadRecord();
    }

    /** The room's "more" sheet was created. */
    default void onMoreSheetCreated() {
    }

    default void toggleFavorite() {
    }

    default void cancelLike() {
    }

    default void thumbsUp(int count) {
    }

    default void setBeautyLevel(int level) {
    }

    default void replay() {
    }

    default void downloadRecord() {
    }

    default void notifyChildrenEnded() {
    }

    default void onReplayRelease() {
    }

    default void onPlayStateChanged(boolean isLive, boolean isPlaying) {
    }

    default void onPictureInPictureChanged(boolean pip) {
    }

    /** Whether the room plays in the small window now. */
    default boolean isFloating() {
        return false;
    }

    /** Whether the room is an audio live (a poster and a sound wave instead of a video). */
    default boolean isAudioRoom() {
        LiveRoomInfo info = getRoomInfo();
        return info != null && info.getLiveMeta() != null && info.getLiveMeta().getLiveInfo() != null
                && info.getLiveMeta().getLiveInfo().isAudio();
    }

    /** The speakers of the room, as the room's info names them. */
    default List<RoomMeta.SpeakerInfo> getSpeakers() {
        return null;
    }

    /** The menu the title's more button opens: 0, the room's more sheet (a drawer in full screen). */
    default int getMoreType() {
        return 0;
    }

    /** Opens the room's content of the type (a footer entry's: "comment", "share", "AISubTitles", ...). */
    default void openContent(String type) {
        onAction(type, null);
    }

    /** Opens the room's content of the type in its sheet (a page's "column", "document", "aireader"): the same as openContent. */
    default void openTab(String type) {
        openContent(type);
    }

    /** Opens the room's content of the type with its arguments (e.g. "single_document" with the file). */
    default void openTabWithArgs(String type, android.os.Bundle args) {
        onAction(type, args);
    }

    /** Adds a listener of the room's documents (the document case's files). */
    default void addContentListener(LiveFileView.LiveFileListener listener) {
        ChatModule documents = getCase("IDocumentCase");
        if (listener != null && documents instanceof LiveFileView) {
            ((LiveFileView) documents).addFileListener(listener);
        }
    }

    default void removeContentListener(LiveFileView.LiveFileListener listener) {
        ChatModule documents = getCase("IDocumentCase");
        if (listener != null && documents instanceof LiveFileView) {
            ((LiveFileView) documents).removeFileListener(listener);
        }
    }

    /** A room action (e.g. "share") that a player's button asks for: the same as onAction with no extras. */
    default void reportAction(String action) {
        onAction(action, null);
    }

    /** Whether the next recommended live is to play on its own; the room's handle keeps it. */
    default boolean isAutoPlay() {
        return false;
    }

    default void setAutoPlay(boolean autoPlay) {
    }

    /** The room keeps playing after its screen closes (an audio live in the small window). */
    default void setBackgroundPlay(boolean backgroundPlay) {
    }

    /** Runs the task once the room's info is ready (at once when it already is). */
    default void runOnRoomReady(Runnable task) {
        runOnMainThread(task);
    }

    default void onCallStateChanged(boolean isCalling) {
    }

    default void onStatePrepared() {
    }

    default void onStateReleased() {
    }

    default void onLiveEnd() {
    }

    default void onBroadcastError() {
    }

    default void onForceQuit() {
    }

    // The room's commands and messages.

    default void onCommand(ICommandMessage message) {
    }

    default void onShowMessage(IShowMessage message) {
    }

    default void onRepeatJoin(ICommandMessage message) {
    }

    default void onKickOutMessage(ICommandMessage msg) {
    }

    default void onStreamError(ICommandMessage msg) {
    }

    default void onStreamChanged(ICommandMessage msg, int streamType) {
    }

    default void onViewerCount(ICommandMessage msg) {
    }

    default void onAudioSwitch(ICommandMessage message, boolean open) {
    }

    default void onVideoSwitch(ICommandMessage message, boolean open) {
    }

    default void onAddLink(ICommandMessage msg) {
    }

    default void onUpdateLink(ICommandMessage msg) {
    }

    default void onRemoveLink(ICommandMessage msg) {
    }

    default void onClearLinks() {
    }

    default void onTopLink(ICommandMessage msg) {
    }

    default void onCancelTopLink(ICommandMessage msg) {
    }

    default void onQaAdded(ICommandMessage msg) {
    }

    default void onQaAnswered(ICommandMessage msg) {
    }

    default void onQaDeleted(ICommandMessage msg) {
    }

    default void onQaHidden(ICommandMessage msg) {
    }

    default void onQaShown(ICommandMessage msg) {
    }

    default void onQaPermitOpened(ICommandMessage msg) {
    }

    default void onQaPermitClosed(ICommandMessage msg) {
    }

    // The room's members and the RTC engine's events.

    default void onMemberVideoChanged(MeetingMember member, boolean isScreen, boolean available) {
    }

    default void onGuestChanged(java.util.ArrayList<MeetingMember> guestMembers, MeetingMember member, boolean join) {
    }

    default void onGuestUpdated(java.util.ArrayList<MeetingMember> guestMembers, MeetingMember member) {
    }

    default void onRoomInfoReady(RoomInfo info) {
    }

    default void onEnterRoom() {
    }

    default void onConnectionLost() {
    }

    default void onError(int errCode, String errMsg, android.os.Bundle extraInfo) {
    }

    default void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, java.util.ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    default void onUserAudioAvailable(String userId, boolean available) {
    }

    default void onUserVideoAvailable(String userId, boolean available) {
    }

    default void onUserVoiceVolume(java.util.ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    default void onScreenCaptureStarted() {
    }

    default void onScreenCaptureStopped(int reason) {
    }
}
