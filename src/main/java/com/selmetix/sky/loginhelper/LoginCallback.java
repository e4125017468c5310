package com.selmetix.sky.loginhelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hears the end of one login on the main (sky) connection: the logged-in data, or an error code
 * with its message.
 */
public interface LoginCallback<T> {
    void onSuccess(@Nullable T data);

    void onError(int errorCode, @NonNull String message);
}
