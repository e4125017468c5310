package wind.iwind.voicecall.net;

/**
 * The IM server's answer to a room query (JSON): an empty result means success, with the room's
 * attendees; else result is the error text.
 */
public class QueryRoomResponse {
    private String result;
    private String[] attendees;

    public String getResult() {
        return result;
    }

    public String[] getAttendees() {
        return attendees;
    }
}
