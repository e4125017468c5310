package plugin;

import com.selmetix.lib.w3c.config.W3CPluginAccountConfig;
import com.selmetix.lib.w3c.config.W3CPluginPlatformConfig;

import account.UserAccount;

/**
 * What the W3C SDK was set up with (W3CSDK.init): its account, its platform config and the WeChat
 * keys. Nothing is registered before init.
 */
public final class ChannelInfo {
    private static UserAccount account;
    private static W3CPluginPlatformConfig platformConfig;
    private static final WeChatConfig WE_CHAT_CONFIG = new WeChatConfig();

    private ChannelInfo() {
    }

    public static void setAccountConfig(UserAccount accountConfig) {
        account = accountConfig;
    }

    /** The registered account; null before W3CSDK.init. */
    public static UserAccount getAccount() {
        return account;
    }

    public static void setPlatformConfig(W3CPluginPlatformConfig config) {
        platformConfig = config;
    }

    public static WeChatConfig getWeChatConfig() {
        return WE_CHAT_CONFIG;
    }

    /** The W3C user id of the registered account's login; "" without one. */
    public static String getUserId() {
        return account instanceof W3CPluginAccountConfig ? ((W3CPluginAccountConfig) account).getUserId() : "";
    }

    /** The WeChat app's id and secret that the SDK's WeChat sharing and login use. */
    public static final class WeChatConfig {
        private String weChatAppId = "";
        private String weChatAppSecret = "";

        public void setWeChatAppId(String appId) {
            weChatAppId = appId;
        }

        public void setWeChatAppSecret(String appSecret) {
            weChatAppSecret = appSecret;
        }
    }
}
