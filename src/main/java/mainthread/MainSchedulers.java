package mainthread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the main (UI) thread, for the results of background calls.
 */
public final class MainSchedulers {
    private MainSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** The same as mainThread, under the name some callers use. */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
