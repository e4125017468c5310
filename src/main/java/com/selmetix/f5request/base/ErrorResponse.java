package com.selmetix.f5request.base;

import androidx.annotation.NonNull;

/**
 * The error an F5 request ended with: the sky connection's error code (a time-out, a lost
 * connection, no session, or the server's own code) and what it means.
 */
public class ErrorResponse {
    private final int code;
    @NonNull
    private final String message;

    public ErrorResponse(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }
}
