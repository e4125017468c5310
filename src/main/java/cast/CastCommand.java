package cast;

import com.selmetix.base.config.castscreen.CastScreenResponse;
import com.selmetix.log.log1.Logger;
import com.selmetix.messagechannel.processor.MessageChannel;

/**
 * Sends a command (such as "cmdid=8520,NODEID=N11001") to the user's desktop terminal, which shows
 * the matching page there. The terminal is reached through the cast server, which this build has
 * no connection to: every command is answered with a failed CastScreenResponse on the message
 * channel, which hides the main screen's progress and tells the user that casting failed.
 */
public final class CastCommand {
    private CastCommand() {
    }

    public static void send(String command) {
        Logger.getInstance().writeLog("CastCommand", "no cast server, not sent: " + command);
        MessageChannel.getDefault().post(new CastScreenResponse(0));
    }
}
