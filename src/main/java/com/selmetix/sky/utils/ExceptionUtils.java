package com.selmetix.sky.utils;

/**
 * Short text of an exception for the logs.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /**
     * The exception's own line and at most maxLines lines of its stack.
     */
    public static String toString(Throwable throwable, int maxLines) {
        if (throwable == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(throwable.toString());
        StackTraceElement[] stack = throwable.getStackTrace();
        for (int i = 0; i < stack.length && i < maxLines; i++) {
            text.append("\n\tat ").append(stack[i]);
        }
        return text.toString();
    }
}
