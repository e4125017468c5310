package terminal;

import com.selmetix.base.config.myapp.manager.MyAppManager;
import com.selmetix.base.config.myapp.model.AppItem;
import com.selmetix.eagle.useraction.UserAction;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records the pages a user opens by function (the user-action report) and which of them were
 * opened in this run, so that a page opened again can offer its place among the user's apps.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Set<String> recorded = ConcurrentHashMap.newKeySet();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** Reports the event and marks it as seen. */
    public void record(String event) {
        UserAction.getInstance().record(event);
        recorded.add(event);
    }

    /** Whether the event was recorded in this run; the detail (extra) is not kept. */
    public boolean isMarked(String event, Object extra) {
        return event != null && recorded.contains(event);
    }

    /** The name of the user's app that opens the function id; null when the user has none. */
    public String getAppName(String functionId) {
        AppItem app = MyAppManager.getInstance().findApp(functionId);
        return app == null ? null : app.getName();
    }
}
