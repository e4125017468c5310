package wind.net;

import com.selmetix.sky.IWindSky;
import com.selmetix.sky.listener.ISkyDataListenerEx;

import wind.net.model.response.VoipMeetingInfo;

/**
 * Sends the voice-call messages of a chat over the IM (chat) connection. This build has no IM
 * server (com.selmetix.sky.IWindSky is a stand-in that is never connected), so each message ends
 * with the listener's OnSkyError and the connection's error.
 */
public class WindNetApi {
    private static final WindNetApi INSTANCE = new WindNetApi();

    public static WindNetApi getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the call's meeting info as a message of type messageType to the chat chatId; the
     * listener gets the server's answer or the error - here always the error that the IM
     * connection is not up.
     */
    public void sendVoipMeetingInfo(int chatId, int messageType, ISkyDataListenerEx listener, VoipMeetingInfo info) {
        if (listener != null) {
            listener.OnSkyError(0, IWindSky.ERROR_NOT_CONNECTED);
        }
    }
}
