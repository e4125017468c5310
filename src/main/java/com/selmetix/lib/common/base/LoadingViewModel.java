/*
 * View model holding a loading flag. The base activity observes this flag and turns true into its
 * loading dialog and false into dismissal.
 */
package com.selmetix.lib.common.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import util.ObserverRegistry;

public class LoadingViewModel extends ViewModel {
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    @Override
    public void onCleared() {
        super.onCleared();
        // Removes this view model from the shared registry when it is cleared, so the registry
        // drops it once its owner is gone for good.
        ObserverRegistry.INSTANCE.unregister(this);
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void showLoading() {
        // postValue can be called from any thread; if several values are posted before the main
        // thread runs, observers see only the last one.
        loadingState.postValue(true);
    }

    public void dismissLoading() {
        loadingState.postValue(false);
    }
}
