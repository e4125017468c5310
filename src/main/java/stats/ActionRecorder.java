package stats;

import com.selmetix.eagle.useraction.UserAction;

/**
 * Records the pages and actions a user opens (the user-action report), as terminal.EventBus and
 * event.EventBus do under their names.
 */
public final class ActionRecorder {
    private static final ActionRecorder INSTANCE = new ActionRecorder();

    private ActionRecorder() {
    }

    public static ActionRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String action) {
        UserAction.getInstance().record(action);
    }
}
