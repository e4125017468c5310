package com.selmetix.f5.base.live;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The F5 page's event hub: one LiveData per model class. The page posts request models (the
 * "in" models) and observes result models (the "out" models); the businesses bound to this view
 * model observe the requests and post the results. A late observer gets the latest model of its
 * class.
 */
public class BaseViewModel extends ViewModel {
    private final Map<Class<?>, MutableLiveData<Object>> events = new ConcurrentHashMap<>();
    private String windCode = "";

    /** The code of the security that the page shows ("" when none). */
    @NonNull
    public String getWindCode() {
        return windCode;
    }

    public void setWindCode(@Nullable String windCode) {
        this.windCode = windCode == null ? "" : windCode;
    }

    /**
     * Makes sure the business that handles the model class is bound to the page, before the page
     * posts or observes that class; this view model binds none (a page's own view model may).
     */
    public void bindBusiness(@NonNull LifecycleOwner owner, @NonNull Class<?> modelClass) {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T> LiveData<T> getEvent(@NonNull Class<T> modelClass) {
        return (LiveData<T>) liveData(modelClass);
    }

    private MutableLiveData<Object> liveData(Class<?> modelClass) {
        MutableLiveData<Object> data = events.get(modelClass);
        if (data == null) {
            MutableLiveData<Object> created = new MutableLiveData<>();
            data = events.putIfAbsent(modelClass, created);
            if (data == null) {
                data = created;
            }
        }
        return data;
    }

    /**
     * Hands the model to the observers of its class: at once on the main thread, else posted to
     * it.
     */
    public <T> void postEvent(@NonNull Class<T> modelClass, T model) {
        MutableLiveData<Object> data = liveData(modelClass);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(model);
        } else {
            data.postValue(model);
        }
    }

    /** Observes the models of one class for as long as the owner lives. */
    @SuppressWarnings("unchecked")
    public <T> void observeEvent(@NonNull LifecycleOwner owner, @NonNull Class<T> modelClass,
                                 @NonNull Observer<? super T> observer) {
        liveData(modelClass).observe(owner, (Observer<Object>) observer);
    }
}
