package com.selmetix.init.component;

/**
 * A piece of start-up work queued to run after the app's start: its name, its priority (lower
 * runs first), how long after the start it may run, and whether it must run on the main thread.
 */
public abstract class InitTask {
    private final String name;
    private final int priority;
    private final long delayMillis;
    private final boolean mainThread;

    public InitTask(String name, int priority, long delayMillis, boolean mainThread) {
        this.name = name;
        this.priority = priority;
        this.delayMillis = delayMillis;
        this.mainThread = mainThread;
    }

    public abstract void execute();

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public boolean isMainThread() {
        return mainThread;
    }
}
