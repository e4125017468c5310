package statistics;

import com.selmetix.eagle.useraction.UserActionTracker;

/**
 * Records that a function (by its function id) was used: the user-action report under the name
 * the WFC pages use.
 */
public final class FuncStatistics {
    private FuncStatistics() {
    }

    public static void record(String functionId) {
        UserActionTracker.trackEvent(functionId);
    }
}
