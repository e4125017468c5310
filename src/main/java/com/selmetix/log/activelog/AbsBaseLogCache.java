package com.selmetix.log.activelog;

import java.util.ArrayDeque;

/**
 * A bounded in-memory log of one channel (requests, responses and errors), newest first, with
 * counters of the requests and errors seen; subclasses format it for the diagnostics screens.
 */
public abstract class AbsBaseLogCache {
    /** The most entries kept; the oldest are dropped beyond it. */
    public static final int MAX_SIZE = 200;

    /** The entries, newest first. Guarded by itself. */
    protected final ArrayDeque<LogItem> arrayDeque = new ArrayDeque<>();

    protected int requestCount;
    protected int errorCount;

    public ArrayDeque<LogItem> getArrayDeque() {
        return arrayDeque;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    /**
     * Adds an entry written now at the front, dropping the oldest when the cache is full.
     */
    public void addFirst(String key, String methodType, String value) {
        synchronized (arrayDeque) {
            arrayDeque.addFirst(new LogItem(key, methodType, value, System.currentTimeMillis()));
            while (arrayDeque.size() > MAX_SIZE) {
                arrayDeque.removeLast();
            }
        }
    }

    /** The entries about activeKey written after compilerTime, as text. */
    public abstract String get(long compilerTime, String activeKey);

    /** The entries written after currentTime, as text. */
    public abstract String getAllAfterTime(long currentTime);
}
