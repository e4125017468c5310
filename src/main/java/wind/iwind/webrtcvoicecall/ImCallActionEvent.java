package wind.iwind.webrtcvoicecall;

/**
 * A call action the other side sent through the chat server for a voice call room, as posted on
 * the EventBus to the call screen: action "101" switches to SIP dialing (with sipPhone), "102" the
 * other side answered, "4" the other side is busy.
 */
public class ImCallActionEvent {
    public String roomId;
    public String action;
    public String sipPhone;

    public ImCallActionEvent(String roomId, String action, String sipPhone) {
        this.roomId = roomId;
        this.action = action;
        this.sipPhone = sipPhone;
    }
}
