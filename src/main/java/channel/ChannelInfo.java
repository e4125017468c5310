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

    /** The channel's id, which the live room tells its special channels apart by: the same as getChannel. */
    public static String getChannelId() {
        return getChannel();
    }

    /** The app's id that the live server knows it by; "" before the main connection is set up. */
    public static String getAppId() {
        SkyConfig config = SkyInitApi.getConfig();
        String appId = config == null ? null : config.getAppId();
        return appId == null ? "" : appId;
    }

    /** The app's name as the user sees it (its label). */
    public static String getName() {
        return com.blankj.utilcode.util.AppUtils.getAppName();
    }

    /** The device type that the live server is told: the one the live SDK's config gives by default. */
    public static String getDeviceType() {
        return new com.selmetix.lib.w3c.sdk.W3CConfig.Builder().build().getDeviceTypeId();
    }

    /** Whether the schedule page leaves the device's calendar alone: in the overseas version. */
    public static boolean isScheduleSyncDisabled() {
        return h.ChannelInfo.isOverseasVersion();
    }

    /**
     * Whether the live module runs inside a host app (this app) rather than as an app of its own:
     * it does, so its pages end the host's login session where the app would go to its own login.
     */
    public static boolean isEmbedded() {
        return true;
    }

    /** Whether a replay's captions mark the entities recognised in them: this app shows them. */
    public static boolean isLiveCaptionEnabled() {
        return true;
    }

    /** The session of the main connection's login, which the live server's requests carry ("" before a login). */
    public static String getSessionId() {
        String session = com.selmetix.sky.SkyProcessor.getInstance().getSessionId();
        return session == null ? "" : session;
    }

    /** The host app's account, whose logout ends the login session. */
    public static account.UserAccount getAccount() {
        return new account.UserAccount();
    }

    /** The signed-in user's id as the live server names users (the id of the main connection's login, as text). */
    public static String getUserId() {
        return String.valueOf(h.ChannelInfo.getUserId());
    }
}
