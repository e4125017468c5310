package com.selmetix.shell.delegate;

/**
 * Hears the result of a job once it is done.
 */
public interface Callback<T> {
    void callback(T result);
}
