package com.selmetix.lib.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on the app's worker threads and code on the main thread. */
public final class ThreadUtils {

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A task whose result the caller computes in doInBackground. */
    public abstract static class Task<T> extends ThreadTask<T> {
        @Override
        public abstract T doInBackground();
    }

    private ThreadUtils() {
    }

    public static <T> void execute(ThreadTask<T> task) {
        WORKERS.execute(() -> {
            try {
                T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (RuntimeException e) {
                MAIN.post(() -> task.onFail(e));
            }
        });
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
