package com.selmetix.sky;

/**
 * What a data request is for, as its log lines name it.
 */
public class RequestInfo {
    private final String description;

    public RequestInfo(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
