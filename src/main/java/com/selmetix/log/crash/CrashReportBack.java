package com.selmetix.log.crash;

/**
 * Hears whether a log or crash upload went through.
 */
public interface CrashReportBack {

    void onResponse(boolean success);

    /** A callback that only needs onResponse, for anonymous use. */
    abstract class SimpleCallback implements CrashReportBack {
    }
}
