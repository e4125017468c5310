package com.selmetix.f5request.response;

import androidx.annotation.NonNull;

/**
 * The response of an F5 request: the output model its answer was read as.
 */
public class CommonDataResponse<T> {
    @NonNull
    private final T outModel;

    public CommonDataResponse(@NonNull T outModel) {
        this.outModel = outModel;
    }

    @NonNull
    public T getOutModel() {
        return outModel;
    }
}
