package handlers;

import com.selmetix.base.BaseActivity;

/** The tasks a screen posted to its own main-thread queue (BaseActivity.post, postDelayed). */
public final class AsyncRunner {
    private final BaseActivity activity;

    private AsyncRunner(BaseActivity activity) {
        this.activity = activity;
    }

    public static AsyncRunner with(BaseActivity activity) {
        return new AsyncRunner(activity);
    }

    /** Drops the task's runs still waiting. */
    public void cancel(Runnable task) {
        activity.removeCallbacks(task);
    }
}
