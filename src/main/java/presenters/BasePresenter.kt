package presenters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * A page's presenter: it works for its view until the view's lifecycle ends (bindLifecycle) or
 * the page detaches it; after that it reports nothing to the view.
 */
abstract class BasePresenter<V>(view: V?) {
    var view: V? = view
        private set

    /** Detaches the presenter when the given lifecycle is destroyed. */
    open fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) detach()
        })
    }

    /** The page's first load, once its views stand. */
    open fun loadInitial() {
    }

    /** A row of the page's list was picked: its code and the date the list shows. */
    open fun onStockSelected(windCode: String, date: String?) {
    }

    open fun detach() {
        view = null
    }
}
