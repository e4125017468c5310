package result;

import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands an activity result to the handler that waits for its request code (a page that started a
 * picker or another screen for a result). The base screens ask it first (handleActivityResult).
 */
public final class MessageParser {
    private static final MessageParser INSTANCE = new MessageParser();

    /** Gets the result of one request. */
    public interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    private final Map<Integer, ResultHandler> waiting = new ConcurrentHashMap<>();

    public static MessageParser getInstance() {
        return INSTANCE;
    }

    /** Has handler get the result of requestCode, once. */
    public void waitFor(int requestCode, ResultHandler handler) {
        waiting.put(requestCode, handler);
    }

    /** True when a handler waited for requestCode and got the result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = waiting.remove(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onResult(resultCode, data);
        return true;
    }
}
