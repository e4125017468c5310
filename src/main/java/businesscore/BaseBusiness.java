package businesscore;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.selmetix.f5.base.live.BaseViewModel;

/**
 * One piece of the F5 page's data work: a business table creates it for the models it handles and
 * binds it to the page's lifecycle owner and view model. Then it subscribes to the request models
 * it answers (registerEvents) and publishes its result models to the view model.
 */
public abstract class BaseBusiness {
    protected LifecycleOwner lifecycleOwner;
    protected BaseViewModel viewModel;

    /** Binds this business to the page and lets it subscribe to its request models. */
    public void attach(@NonNull LifecycleOwner owner, @NonNull BaseViewModel model) {
        this.lifecycleOwner = owner;
        this.viewModel = model;
        registerEvents();
    }

    /** The same as {@link #attach(LifecycleOwner, BaseViewModel)}. */
    public void bind(@NonNull LifecycleOwner owner, @NonNull BaseViewModel model) {
        attach(owner, model);
    }

    /** Subscribes to the request models this business answers. */
    public abstract void registerEvents();

    /** Handles each model of the class that the page posts, while the page lives. */
    public <T> void subscribe(@NonNull Class<T> modelClass, @NonNull Observer<? super T> handler) {
        if (viewModel != null && lifecycleOwner != null) {
            viewModel.observeEvent(lifecycleOwner, modelClass, handler);
        }
    }

    /** The code of the security that the page shows; "" before the business is bound. */
    public String windCode() {
        return viewModel == null ? "" : viewModel.getWindCode();
    }

    /** Hands a result model to the page. */
    public <T> void publish(@NonNull Class<T> modelClass, T model) {
        if (viewModel != null) {
            viewModel.postEvent(modelClass, model);
        }
    }
}
