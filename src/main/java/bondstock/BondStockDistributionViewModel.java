package bondstock;

import app.config.ThreadUtil;

/**
 * Runs small jobs of the news screens off the main thread (on the app's worker threads).
 */
public final class BondStockDistributionViewModel {
    private BondStockDistributionViewModel() {
    }

    /** Runs task on a worker thread. */
    public static void execute(Runnable task) {
        if (task != null) {
            ThreadUtil.execute(task);
        }
    }
}
