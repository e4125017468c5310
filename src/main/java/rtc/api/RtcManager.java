package rtc.api;

import com.selmetix.peacall.live.room.api.data.LiveRoomManager;

/**
 * The RTC side of the room the app is in; the camera choice is the room state's.
 */
public final class RtcManager {

    private static final RtcManager INSTANCE = new RtcManager();

    private RtcManager() {
    }

    public static RtcManager getInstance() {
        return INSTANCE;
    }

    public boolean isFrontCamera() {
        return LiveRoomManager.getInstance().getRoomState().isFrontCamera();
    }
}
