package com.selmetix.log.activelog;

/**
 * One entry of an active log cache: its key (for example a request's id), its kind ("request",
 * "response", "error"), its text and the time it was written (milliseconds since the epoch).
 */
public class LogItem {
    private final String key;
    private final String methodType;
    private final String value;
    private final long time;

    public LogItem(String key, String methodType, String value, long time) {
        this.key = key == null ? "" : key;
        this.methodType = methodType == null ? "" : methodType;
        this.value = value == null ? "" : value;
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    public String getMethodType() {
        return methodType;
    }

    public String getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}
