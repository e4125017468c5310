package common;

/**
 * config.ChatActionCallback under the name that the web plugin code imports.
 */
public class ChatActionCallback extends config.ChatActionCallback {
    private static final ChatActionCallback INSTANCE = new ChatActionCallback();

    public static ChatActionCallback getInstance() {
        return INSTANCE;
    }
}
