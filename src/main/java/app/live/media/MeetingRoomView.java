/*
 * Contract for the meeting room screen module. It restores and leaves the room, loads room info,
 * and takes RtcCallback handlers for member, command, room-info, mute, join, leave and kick-out
 * results. MeetingRoomListener objects registered through set, add and remove hear recording,
 * sharing, playback and member events.
 */
package app.live.media;

import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;

import java.util.List;

import rtc.api.RtcCallback;
import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;
import modules.ChatModule;

/**
 * 会议界面
 */
public interface MeetingRoomView extends ChatModule {

    /**
     * 直播间事件
     */
    int[] eventCodes = new int[]{
            601114,
            601115,
            601110,
            601133,
            700230,
            601160,
            601164
    };

    /**
     * 恢复直播间状态
     */
    void reconnect();

    /**
     * Loads the room's detail into the page's room info; the callback hears it, or the server's
     * error code.
     */
    void loadRoomInfo(rtc.api.ResultCallback<LiveRoomInfo> callback);

    void onMemberChange(RtcCallback<?> callback);

    void setListener(MeetingRoomView.MeetingRoomListener listener);

    void addListener(MeetingRoomView.MeetingRoomListener listener);

    void removeListener(MeetingRoomView.MeetingRoomListener listener);

    void onCommandResult(RtcCallback<?> callback);

    /**
     * Unlike the other on-result handlers, this callback is typed to deliver a LiveRoomInfo.
     */
    void onRoomInfoUpdate(RtcCallback<LiveRoomInfo> callback);

    void onMuteResult(RtcCallback<?> callback);

    void onJoinResult(RtcCallback<?> callback);

    void onLeaveResult(RtcCallback<?> callback);

    void leave();

    void onKickedOut(RtcCallback<?> callback);

    /**
     * Only onRecordStart and onShareStop lack defaults, so every listener must implement those two
     * while the rest are optional.
     */
    interface MeetingRoomListener {
        void onRecordStart();

        default void onRecordStop(){}

        default void onShareStart(){}

        void onShareStop();

        /** The room's player is to pause (another player takes the sound) or to play on. */
        default void onPausePlay(){}

        default void onResumePlay(){}

        default void onAudienceCountChanged(){}

        default void onCommandReceived(ICommandMessage msg, int msgId){}

        /**
         * Passes the full speaker list together with the member that triggered the event.
         */
        default void onMemberJoined(List<MeetingMember> speakers, MeetingMember newMember){}

        default void onMemberMuteChanged(List<MeetingMember> speakers, MeetingMember member, boolean enable){}
    }
}
