package wind;

import com.selmetix.init.config.AppConfig;

import java.util.List;

import wind.wm.model.ChatMessage;

/**
 * The app config's part for the chat (WM) module: whether its extensions are on, the user id it
 * names, and the extra functions (menus) the chat input offers, in the order they are shown.
 */
public interface ExtendFunConfig extends AppConfig {
    boolean isExtensionEnabled();

    String getUserIdString();

    List<ChatMessage> getExtendFunctions();

    /** The host's switches for the chat module; null for the defaults. */
    default extension.ExtensionConfig getExtensionConfig() {
        return null;
    }

    /** The extra functions of the chat input, under the name the chat module reads them by. */
    default List<ChatMessage> getMenus() {
        return getExtendFunctions();
    }
}
