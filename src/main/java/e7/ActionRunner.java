package e7;

import com.selmetix.log.log1.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a tap's action off the main thread, one action after another (the news list's meeting row
 * hands its jump here, which then posts it to the main thread); a failing action is logged.
 */
public final class ActionRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ActionRunner");
        thread.setDaemon(true);
        return thread;
    });

    private ActionRunner() {
    }

    public static void execute(Runnable action) {
        EXECUTOR.execute(() -> {
            try {
                action.run();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("e7.ActionRunner", e);
            }
        });
    }
}
