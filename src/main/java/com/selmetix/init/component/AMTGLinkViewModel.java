package com.selmetix.init.component;

/**
 * A named piece of start-up work that runs off the main thread (AppContextHolder.submitTask): its
 * name, for the logs, and its priority (lower runs first).
 */
public abstract class AMTGLinkViewModel implements Runnable {
    private final String name;
    private final int priority;

    public AMTGLinkViewModel(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }
}
