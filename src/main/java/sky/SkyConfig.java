package sky;

import androidx.annotation.Nullable;

import com.selmetix.sky.ServerConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ServerListLoader;

/**
 * 天眼服务器连接相关的配置信息
 */
public interface SkyConfig {

    /**
     * 获取App相关
     */
    String getAppId();

    String getAppKey();

    String getVersion();

    String getDeviceId();

    @Nullable
    String getRegion();

    /**
     * 获取用户相关
     */
    @Nullable
    List<String> getTags();

    String getUserName();

    /**
     * 获取天眼服务器相关
     */

    @Nullable
    default Map<String, ServerConfig.AddressEntry> getChannels() {
        Map<String, ServerConfig.AddressEntry> result = new HashMap<>();
        ServerListLoader.loadServerAddresses(result);
        return result;
    }

    String getHost();

    String getLanguage();

    int getPort();

    int getProtocol();

    String getSecret();

    String getChannel();

    default boolean isSecure() {
        return true;
    }

    default int getMaxRetries() {
        return -1;
    }

    default boolean isAutoConnect() {
        return true;
    }

    default boolean isLocal() {
        return false;
    }

    /**
     * getServer and getAddress both default to getHost, so overriding getHost changes them too
     * unless they are overridden.
     */
    default String getServer() {
        return getHost();
    }

    default String getAddress() {
        return getHost();
    }

    default boolean isEnabled() {
        return true;
    }

    default String getExtra() {
        return null;
    }

    /**
     * The level is ignored by default, so every level uses the same host and port.
     */
    default String getHostFor(int level) {
        return getHost();
    }

    default int getPortFor(int level) {
        return getPort();
    }

    int getTimeout();

    /**
     * The kind of client a verify code or login request names (its terminal type); the same for
     * every kind of login by default.
     */
    default String getTerminalType() {
        return getTerminalType(0);
    }

    default String getTerminalType(int loginKind) {
        return "Android";
    }

    /**
     * Whether a login connects by the sites that the servers recommend (RecommendSiteProvider);
     * the app's config turns it on nowhere, so it is off.
     */
    default boolean isRecommendSiteEnabled() {
        return false;
    }
}
