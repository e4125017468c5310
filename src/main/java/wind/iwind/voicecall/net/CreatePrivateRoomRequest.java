package wind.iwind.voicecall.net;

/**
 * Asks the IM server to open a voice-call room for a private call (sent as JSON): who opens it,
 * the ids of the room's members, the opener's user id as text, and the room id the app chose.
 */
public class CreatePrivateRoomRequest {
    private int accountId;
    private int[] members;
    private String userId;
    private String roomId;

    public CreatePrivateRoomRequest(int accountId, int[] members, String userId, String roomId) {
        this.accountId = accountId;
        this.members = members;
        this.userId = userId;
        this.roomId = roomId;
    }
}
