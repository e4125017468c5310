package task;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs named tasks on the main thread after a delay. Scheduling a name again replaces its pending
 * run. A task reports that it is done through its callback, which forgets the name.
 */
public final class TaskScheduler {
    public interface TaskCallback {
        void onSuccess();
    }

    public interface Task {
        void run(TaskCallback callback);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, Runnable> PENDING = new HashMap<>();

    private TaskScheduler() {
    }

    public static synchronized void schedule(final String name, long delayMillis, final Task task) {
        Runnable old = PENDING.remove(name);
        if (old != null) {
            HANDLER.removeCallbacks(old);
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                final Runnable self = this;
                task.run(new TaskCallback() {
                    @Override
                    public void onSuccess() {
                        synchronized (TaskScheduler.class) {
                            if (PENDING.get(name) == self) {
                                PENDING.remove(name);
                            }
                        }
                    }
                });
            }
        };
        PENDING.put(name, run);
        HANDLER.postDelayed(run, Math.max(0, delayMillis));
    }
}
