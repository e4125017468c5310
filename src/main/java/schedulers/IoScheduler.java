package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler that background calls (I/O and searches) run on.
 */
public final class IoScheduler {
    private IoScheduler() {
    }

    public static Scheduler scheduler() {
        return Schedulers.io();
    }

    /** The same as scheduler, under the name most callers use. */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
