/*
 * Callback that hands a single result of type T to its implementer.
 */
package com.selmetix.oversea.overseabond;

public interface ResultCallback <T> {
    void onResult(T result);
}
