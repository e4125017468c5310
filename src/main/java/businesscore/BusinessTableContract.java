package businesscore;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.selmetix.f5.base.live.BaseViewModel;

/**
 * A table from the F5 page's model classes to the businesses that handle them: for a model class
 * that the page uses it creates the business (once) and binds it to the page's lifecycle owner and
 * view model. attach and observeBusiness are one operation under two names: an implementation
 * overrides one of them, and the other calls it.
 */
public interface BusinessTableContract {

    default void attach(@NonNull LifecycleOwner owner, @NonNull BaseViewModel viewModel, @NonNull Class<?> modelClass) {
        observeBusiness(owner, viewModel, modelClass);
    }

    default void observeBusiness(@NonNull LifecycleOwner owner, @NonNull BaseViewModel viewModel, @NonNull Class<?> modelClass) {
        attach(owner, viewModel, modelClass);
    }
}
