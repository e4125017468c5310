package extension;

import com.selmetix.init.config.CommonValue;

import appcontext.AppContextHolder;
import kotlin.Pair;
import wind.ExtendFunConfig;

/**
 * The host's switches for the chat (WM) module, handed over by the app config
 * (ExtendFunConfig.getExtensionConfig). Each switch has a default the host may override.
 */
public interface ExtensionConfig {

    /** The registered host's switches; null when the host gives none. */
    static ExtensionConfig getProvider() {
        Object config = AppContextHolder.configManager.getAppConfig();
        return config instanceof ExtendFunConfig ? ((ExtendFunConfig) config).getExtensionConfig() : null;
    }

    /** The style (skin) the chat screens follow: the app's. */
    default CommonValue.StyleType getStyleType() {
        return CommonValue.styleType;
    }

    default boolean isOptionB() {
        return false;
    }

    default boolean isOptionC() {
        return false;
    }

    default boolean isOptionD() {
        return false;
    }

    default boolean isOptionE() {
        return false;
    }

    default boolean isOptionG() {
        return false;
    }

    /** The size images are scaled to before sending; null for the module's own default. */
    default Pair<Integer, Integer> getImageSize() {
        return null;
    }

    /** Whether the chat page reminds the user to replace the default avatar. */
    default boolean isAvatarEnabled() {
        return true;
    }

    /** Whether the chat page shows a back button (when the host opens it as a page of its own). */
    default boolean isLinkEnabled() {
        return false;
    }
}
