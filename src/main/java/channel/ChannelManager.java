package channel;

import java.util.List;

import wind.push.PushInit;
import wind.push.obj.PrivateChannelInfo;

/**
 * The app's push channels: the one it is forced onto and the device maker's channel it registered.
 */
public final class ChannelManager {
    /** The push channel the app is forced onto; "" when none is (none is set in this build). */
    private static volatile String forceChannel = "";

    private ChannelManager() {
    }

    public static String getForceChannel() {
        return forceChannel;
    }

    /**
     * The maker's channel registered (PushInit's first); null while none is registered. The makers'
     * push services are not in this build, so no channel gives a token.
     */
    public static PrivateChannelInfo getPrivateChannelInfo() {
        List<String> channels = PushInit.getRegisteredChannels();
        return channels.isEmpty() ? null : new PrivateChannelInfo(channels.get(0), null);
    }
}
