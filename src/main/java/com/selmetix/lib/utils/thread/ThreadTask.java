package com.selmetix.lib.utils.thread;

/**
 * A piece of work that ThreadUtils.execute runs on a worker thread: doInBackground (by default
 * doTask, by default runTask) gives the result, which onSuccess then gets on the main thread; an
 * exception in the work goes to onFail instead.
 */
public abstract class ThreadTask<T> {

    public T doInBackground() {
        doTask();
        return null;
    }

    public void doTask() {
        runTask();
    }

    public void runTask() {
    }

    public void onSuccess(T result) {
    }

    public void onFail(Throwable error) {
    }
}
