package com.selmetix.peacall.live.room.api.data;

import com.tencent.trtc.TRTCCloud;

/**
 * The live room the app is in: its RTC engine instance (null while no room is joined) and the
 * local user's media state.
 */
public final class LiveRoomManager {

    private static final LiveRoomManager INSTANCE = new LiveRoomManager();

    private final RoomState roomState = new RoomState();
    private TRTCCloud trtcCloud;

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
