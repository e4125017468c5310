package channel;

import com.selmetix.sky.api.SkyInitApi;

import sky.SkyConfig;

/**
 * The app's channel, as the main connection's config names it; "" before the connection is set up.
 */
public final class ChannelInfo {
    private ChannelInfo() {
    }

    public static String getChannel() {
        SkyConfig config = SkyInitApi.getConfig();
        String channel = config == null ? null : config.getChannel();
        return channel == null ? "" : channel;
    }
}
