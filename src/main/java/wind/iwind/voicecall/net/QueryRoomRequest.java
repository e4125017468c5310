package wind.iwind.voicecall.net;

/**
 * Asks the IM server who is in a voice-call room (sent as JSON).
 */
public class QueryRoomRequest {
    private String roomId;

    public QueryRoomRequest(String roomId) {
        this.roomId = roomId;
    }
}
