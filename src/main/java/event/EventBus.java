package event;

import com.selmetix.eagle.useraction.UserAction;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A screen's actions (such as its back press) handed to whoever handles them. A screen registers
 * its action when it opens (the user-action report records it) and dispatches it when it happens;
 * dispatch answers whether a handler took it, so that the screen does its own default otherwise.
 */
public final class EventBus {
    /** Takes an action from the screen it happened on; true when it handled it. */
    public interface Handler {
        boolean handle(Object source);
    }

    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, List<Handler>> handlers = new ConcurrentHashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** The screen of this action is open: it is reported, and handlers may take it from now on. */
    public void register(String action) {
        UserAction.getInstance().record(action);
        handlers.computeIfAbsent(action, key -> new CopyOnWriteArrayList<>());
    }

    /** Adds a handler of the action. */
    public void subscribe(String action, Handler handler) {
        handlers.computeIfAbsent(action, key -> new CopyOnWriteArrayList<>()).add(handler);
    }

    /** Hands the action to its handlers in turn until one takes it; false when none does. */
    public boolean dispatch(String action, Object source) {
        List<Handler> list = handlers.get(action);
        if (list != null) {
            for (Handler handler : list) {
                if (handler.handle(source)) {
                    return true;
                }
            }
        }
        return false;
    }
}
