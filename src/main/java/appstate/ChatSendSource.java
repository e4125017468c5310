package appstate;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the app keeps for the logged-in account; a new login clears them.
 */
public class ChatSendSource {
    private static final ChatSendSource INSTANCE = new ChatSendSource();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static ChatSendSource getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
