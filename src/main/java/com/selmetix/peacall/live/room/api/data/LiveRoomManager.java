package com.selmetix.peacall.live.room.api.data;

import com.alibaba.fastjson.JSON;
import com.tencent.trtc.TRTCCloud;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.live.media.LiveRoomHost;
import rtc.api.ResultCallback;
import rtc.api.command.ICommandMessage;
import rtc.api.stomp.data.RtcTIMMessage;

/**
 * The live room the app is in: its RTC engine instance (null while no room is joined) and the
 * local user's media state.
 */
public final class LiveRoomManager {

    private static final LiveRoomManager INSTANCE = new LiveRoomManager();

    private final RoomState roomState = new RoomState();
    private TRTCCloud trtcCloud;
    private final List<LiveRoomHost> listeners = new ArrayList<>();

    private LiveRoomManager() {
    }

    public static LiveRoomManager getInstance() {
        return INSTANCE;
    }

    public RoomState getRoomState() {
        return roomState;
    }

    /** The local user's state as a member of the room: its media state. */
    public MemberState getMemberState() {
        return roomState;
    }

    /** The engine of the joined room; null while no room is joined. */
    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }

    public void setTrtcCloud(TRTCCloud trtcCloud) {
        this.trtcCloud = trtcCloud;
    }

    /** A room page that hears the room's commands and engine events. */
    public void addRoomListener(LiveRoomHost listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeRoomListener(LiveRoomHost listener) {
        listeners.remove(listener);
    }

    /** The engine's events reach the same room pages: this stops them for that page. */
    public void removeTrtcListener(LiveRoomHost listener) {
        listeners.remove(listener);
    }

    /** Hands the command to this device's room pages only. */
    public void dispatchLocal(ICommandMessage message) {
        if (message == null) {
            return;
        }
        for (LiveRoomHost listener : new ArrayList<>(listeners)) {
            listener.onCommand(message);
        }
    }

    /** Sends the command to the room; the callback hears it back once sent. */
    public void sendCommand(ICommandMessage message, ResultCallback<ICommandMessage> callback) {
        if (send(message)) {
            if (callback != null) {
                callback.onSuccess(message);
            }
        } else if (callback != null) {
            callback.onError("RTC", -1, "not in room");
        }
    }

    /** Sends the command to the room's other members. */
    public void sendToOthers(ICommandMessage message, ResultCallback<RtcTIMMessage> callback) {
        if (send(message)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else if (callback != null) {
            callback.onError("RTC", -1, "not in room");
        }
    }

    /** Sends the command to the room's other members and hands it to this device's pages too. */
    public void sendToAll(ICommandMessage message, ResultCallback<RtcTIMMessage> callback) {
        if (send(message)) {
            dispatchLocal(message);
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else if (callback != null) {
            callback.onError("RTC", -1, "not in room");
        }
    }

    /** The command as JSON over the engine's command channel; false without a joined room. */
    private boolean send(ICommandMessage message) {
        TRTCCloud cloud = trtcCloud;
        if (cloud == null || message == null) {
            return false;
        }
        byte[] data = JSON.toJSONString(message).getBytes(StandardCharsets.UTF_8);
        return cloud.sendCustomCmdMsg(1, data, true, true);
    }

    /** Leaves the joined room's engine (the engine stays for a new room). */
    public void exitRtc() {
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
        }
    }

    /** Drops the engine and the local media state. */
    public void release() {
        trtcCloud = null;
        roomState.setOpenLocalVideo(false);
        roomState.setDesktopSharing(false);
    }

    /** Leaves the room altogether. */
    public void quit() {
        exitRtc();
        release();
    }

    /** The local user's media in the room. */
    public static final class RoomState extends MemberState {
        private boolean desktopSharing;
        private boolean frontCamera = true;
        private boolean openLocalVideo;

        public boolean isDesktopSharing() {
            return desktopSharing;
        }

        public void setDesktopSharing(boolean desktopSharing) {
            this.desktopSharing = desktopSharing;
        }

        public boolean isFrontCamera() {
            return frontCamera;
        }

        public void setFrontCamera(boolean frontCamera) {
            this.frontCamera = frontCamera;
        }

        public boolean isOpenLocalVideo() {
            return openLocalVideo;
        }

        public void setOpenLocalVideo(boolean openLocalVideo) {
            this.openLocalVideo = openLocalVideo;
        }
    }
}
