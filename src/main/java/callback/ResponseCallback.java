package callback;

import androidx.annotation.NonNull;

import com.selmetix.f5request.base.ErrorResponse;

/**
 * Hears how an F5 request (f5request.base.BaseSkyRequest.execute) ended, on the main thread:
 * its response, or the error it ended with.
 */
public interface ResponseCallback<T> {
    void onSuccess(@NonNull T response);

    void onError(@NonNull ErrorResponse errorResponse);
}
