package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek speech SDK's error type (the SDK is not served by a registry): the
 * error code and text that a speech engine hands to the playback listener when speaking fails.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public SpeechError(int errorCode) {
        this(errorCode, null);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
