/*
 * No-op LiveRoomHost in which every method either does nothing or returns null, false or 0.
 * Subclasses can override only what they need and inherit inert behavior for the rest. No fields
 * are kept, so setters store nothing and getters never reflect them: setLiveStatus followed by
 * getLiveStatus still gives null.
 */
package app.live.media;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.smartwind.data.LinkData;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.peacall.live.room.api.data.LiveCaptionDTO;
import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.peacall.live.room.api.data.LiveRoomExtInfo;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.LiveStatus;
import com.selmetix.peacall.live.room.api.data.RecordInfo;
import com.selmetix.peacall.live.room.api.data.RoomMeta;
import com.selmetix.peacall.network.Ignored;

import java.util.List;

import callback.ResultCallback;
import modules.ChatModule;
import room.RoomComponent;
import rtc.api.RoomStatus;
import rtc.api.RtcCallback;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.stomp.data.RtcTIMMessage;

/**
 * LiveRoomHost 的空实现
 */
public class BaseMediaHandle implements LiveRoomHost {
    /**
     * Returns null, so callers using this default must check before reading room fields.
     */
    @Override
    public LiveRoomInfo getRoomInfo() {
        return null;
    }

    /**
     * Discards the meta; getRoomId keeps returning null regardless.
     */
    @Override
    public void setRoomMeta(RoomMeta roomMeta) {

    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public void setJoinAuthInfo(RoomMeta.TrtcJoinAuthInfo authInfo) {

    }

    @Override
    public RoomStatus getRoomStatus() {
        return null;
    }

    @Override
    public LiveStatus getLiveStatus() {
        return null;
    }

    @Override
    public void setLiveStatus(LiveStatus liveStatus) {

    }

    /**
     * Ignored like setLiveStatus; no listener hears of the change.
     */
    @Override
    public void updateLiveStatus(LiveStatus newStatus) {

    }

    @Override
    public void setNoPermissionMeta(LiveNoPermissionMeta meta) {

    }

    @Override
    public LiveRoomExtInfo getRoomExtInfo() {
        return null;
    }

    @Override
    public void updateNoPermissionMeta(LiveNoPermissionMeta newStatus) {

    }

    /**
     * 0 for every instance, not a looked-up type.
     */
    @Override
    public int getRoomType() {
        return 0;
    }

    @Override
    public void stopLive() {

    }

    @Override
    public void startLive() {

    }

    @Override
    public void pause() {

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets neither success nor failure.
     */
    @Override
    public void retryCommand(ICommandMessage triedMsg, RtcCallback<ICommandMessage> callback) {

    }

    @Override
    public void enterRoom() {

    }

    @Override
    public void exitRoom() {

    }

    @Override
    public void attachPlayerView(W3CPlayerView playerView) {

    }

    @Override
    public void detachPlayerView(W3CPlayerView playerView) {

    }

    @Override
    public void setMediaEnabled(boolean enable, boolean needFire) {

    }

    /**
     * Reports false even after enterRoom, since enterRoom does nothing.
     */
    @Override
    public boolean isConnected() {
        return false;
    }

    /**
     * Null rather than an empty list; iterate only after a null check.
     */
    @Override
    public List<LiveDataBean> getLiveDataList() {
        return null;
    }

    /**
     * Drops the message and never calls back, whatever the anonymous or urgent flags say.
     */
    @Override
    public void sendCommand(ICommandMessage message, boolean anonymous, boolean isUrgent, RtcCallback<RtcTIMMessage> callback) {

    }

    @Override
    public void refreshRoom() {

    }

    /**
     * The callback never fires, so no result or error reaches the caller.
     */
    @Override
    public void reportRoomEvent(LiveRoomInfo roomInfo, int eventCode, ResultCallback<Ignored> callback) {

    }

    @Override
    public void showCaption(LiveCaptionDTO translateDTO, RecordInfo recordInfo) {

    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean isSpeaking() {
        return false;
    }

    /**
     * The listener is never called back.
     */
    @Override
    public void sendLink(LinkData linkData, RtcCallback<LinkData> listener) {

    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public void setFakeSpeakers(List<RoomMeta.SpeakerInfo> fakeSpeakers) {

    }

    /**
     * Drops the message; the callback never fires.
     */
    @Override
    public void sendRtcMessage(LiveRoomInfo roomInfo, RtcMessage msg, ResultCallback<Ignored> callback) {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isAnchor() {
        return false;
    }

    @Override
    public void onLiveEvent(int eventCode) {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void showPanel(boolean show) {

    }

    /**
     * Null, so component lookups through this host must be null-checked.
     */
    @Override
    public RoomComponent getRoomComponent() {
        return null;
    }

    @Override
    public void showToolbar(boolean show) {

    }

    @Override
    public void postEvent(int eventCode) {

    }

    /**
     * Does nothing, and isReleased keeps returning false afterwards.
     */
    @Override
    public void release() {

    }

    /**
     * Null for every tag, so module lookups through this host always miss.
     */
    @Override
    public ChatModule findModule(String tag) {
        return null;
    }

    @Override
    public void onResumeFailed(String resumeFailedMsg) {

    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public boolean isReleased() {
        return false;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    /**
     * Ignores the bundle, so SettingsBundle.applyTo against this host changes nothing.
     */
    @Override
    public void applySettings(SettingsBundle settings) {

    }
}
