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
}
