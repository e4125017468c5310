package wind.iwind.voicecall.net;

/**
 * The voice-call room the server opened for a private call: the room's id and the address (ip,
 * port, domain) of the media server that hosts it. The server sends it as JSON.
 */
public class CreatePrivateRoomResponse {
    private String roomId;
    private String ipAddress;
    private String port;
    private String domain;
    /** Empty when the room was opened, else the server's error text. */
    private String result;

    public CreatePrivateRoomResponse() {
    }

    public CreatePrivateRoomResponse(String roomId, String ipAddress, String port, String domain) {
        this.roomId = roomId;
        this.ipAddress = ipAddress;
        this.port = port;
        this.domain = domain;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPort() {
        return port;
    }

    public String getDomain() {
        return domain;
    }

    public String getResult() {
        return result;
    }
}
