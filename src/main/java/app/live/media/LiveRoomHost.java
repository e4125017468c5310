package app.live.media;

import com.selmetix.peacall.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.RoomMeta;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;

import java.util.List;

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
 * empty implementation; the live detail page's handle is the real one.
 */
public interface LiveRoomHost {

    LiveRoomInfo getRoomInfo();

    void setRoomMeta(RoomMeta roomMeta);

    String getRoomId();

    void setJoinAuthInfo(RoomMeta.TrtcJoinAuthInfo authInfo);

    RoomStatus getRoomStatus();

    LiveStatus getLiveStatus();

    void setLiveStatus(LiveStatus liveStatus);

    void updateLiveStatus(LiveStatus newStatus);

    LiveRoomExtInfo getRoomExtInfo();

    void retryCommand(ICommandMessage triedMsg, RtcCallback<ICommandMessage> callback);

    void attachPlayerView(W3CPlayerView playerView);

    void detachPlayerView(W3CPlayerView playerView);

    List<LiveDataBean> getLiveDataList();

    void sendCommand(ICommandMessage message, boolean anonymous, boolean isUrgent, RtcCallback<RtcTIMMessage> callback);

    void reportRoomEvent(LiveRoomInfo roomInfo, int eventCode, ResultCallback<Ignored> callback);

    void showCaption(LiveCaptionDTO translateDTO, RecordInfo recordInfo);

    void sendLink(LinkData linkData, RtcCallback<LinkData> listener);

    void setFakeSpeakers(List<RoomMeta.SpeakerInfo> fakeSpeakers);

    void sendRtcMessage(LiveRoomInfo roomInfo, RtcMessage msg, ResultCallback<Ignored> callback);

    RoomComponent getRoomComponent();

    void setNoPermissionMeta(LiveNoPermissionMeta meta);

    void updateNoPermissionMeta(LiveNoPermissionMeta newStatus);

    int getRoomType();

    void stopLive();

    void startLive();

    void pause();

    void resume();

    void enterRoom();

    void exitRoom();

    void refreshRoom();

    void setMediaEnabled(boolean enable, boolean needFire);

    boolean isConnected();

    boolean isRecording();

    boolean isSpeaking();

    boolean isLandscape();

    boolean isAnchor();

    boolean isFullScreen();

    boolean isMuted();

    boolean isReleased();

    boolean isPlayback();

    void onLiveEvent(int eventCode);

    void postEvent(int eventCode);

    void onResumeFailed(String resumeFailedMsg);

    void showPanel(boolean show);

    void showToolbar(boolean show);

    void release();

    ChatModule findModule(String tag);

    void applySettings(SettingsBundle settings);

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
}
