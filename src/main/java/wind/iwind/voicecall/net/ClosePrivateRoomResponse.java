package wind.iwind.voicecall.net;

/**
 * The IM server's answer to closing a voice-call room (JSON): an empty result means the room was
 * closed, else it is the error text.
 */
public class ClosePrivateRoomResponse {
    private String result;

    public String getResult() {
        return result;
    }
}
