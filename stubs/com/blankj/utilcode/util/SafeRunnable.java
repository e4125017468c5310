/*
 * Stand-in for SafeRunnable of the maker's build of AndroidUtilCode (com.blankj.utilcode.util;
 * the served utilcodex 1.31.1 has no such class): a task that runs another one and keeps what it
 * throws from ending the thread, writing it to the log. The app's crash rules name this class
 * (exceptions that pass through it are ignored).
 */
package com.blankj.utilcode.util;

import android.util.Log;

public class SafeRunnable implements Runnable {
    private final Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
            }
        } catch (Throwable t) {
            Log.e("SafeRunnable", "task failed", t);
        }
    }
}
