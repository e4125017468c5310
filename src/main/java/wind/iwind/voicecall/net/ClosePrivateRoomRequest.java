package wind.iwind.voicecall.net;

/**
 * Asks the IM server to close a voice-call room (sent as JSON).
 */
public class ClosePrivateRoomRequest {
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
