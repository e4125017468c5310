package com.selmetix.selfstockapi.liveData;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of a StateData: observers see the data together with its loading state.
 */
public class StateLiveData<T> extends MutableLiveData<StateData<T>> {

    public StateLiveData() {
    }

    /** Starts out holding value; unlike setData this may be called on any thread. */
    public StateLiveData(StateData<T> value) {
        super(value);
    }

    public void postLoading() {
        StateData<T> current = getValue();
        postValue(StateData.loading(current != null ? current.getData() : null));
    }

    public void postSuccess(T data) {
        postValue(StateData.success(data));
    }

    /** Sets data as loaded, at once; on the main thread only. */
    public void setData(T data) {
        setValue(StateData.success(data));
    }

    public void postError(String message) {
        postValue(StateData.error(message));
    }
}
