package wind.iwind.webrtcvoicecall;

import com.selmetix.wrtckic.sdk.SipAppInfo;
import com.selmetix.wrtckic.sdk.SipEngineEvent;

/**
 * Stand-in for the driver of the wrtckic SIP voice engine, which this build does not have (see
 * stubs/com/selmetix/wrtckic). No call can be placed, joined or answered: each way of starting a
 * call answers ERROR_NO_ENGINE, which WebRtcCallManager reports as a failed call, and the controls
 * of a running call have nothing to act on.
 */
public class CallHandler {
    /** What starting a call answers when there is no voice engine. */
    public static final int ERROR_NO_ENGINE = -1;

    private final SipEngineEvent events;

    public CallHandler(SipEngineEvent events) {
        this.events = events;
    }

    /** Calls a real phone number. */
    public int callPhone(SipAppInfo appInfo, String phoneNumber) {
        return ERROR_NO_ENGINE;
    }

    /** Calls a SIP account. */
    public int callSip(SipAppInfo appInfo, String sipAccount) {
        return ERROR_NO_ENGINE;
    }

    /** Starts a call to the chat user. */
    public int startCall(int userId) {
        return ERROR_NO_ENGINE;
    }

    /** Joins the meeting room a caller opened. */
    public int joinMeeting(long meetId, long roomId, int userId) {
        return ERROR_NO_ENGINE;
    }

    public void stop() {
    }

    public void release() {
    }

    public void toggleMute() {
    }

    public void answer() {
    }

    public void refuse() {
    }

    public void hangup() {
    }
}
