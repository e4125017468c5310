package com.selmetix.f5.base.weight

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.f5.header.fragment.F5BaseFragment
import launcher.ActivityLauncher

/**
 * What a live view of the F5 page reads from where it is shown: the security's code and the page's
 * event hub ([BaseViewModel]). Both come from the F5 fragment that holds the view (its code
 * argument and its view model); outside such a fragment the code is the one the view was given
 * (setWindCode) and the hub is the activity's. Observers live as long as the view's lifecycle
 * owner (the fragment's view, else the activity). Before the view posts or observes a model class,
 * the hub is asked to bind the business that answers it (BaseViewModel.bindBusiness), as the F5
 * fragments do.
 */
class LifeViewUtil(private val view: View) {
    private var windCode: String? = null
    private var viewModel: BaseViewModel? = null
    private var initialized = false
    private var shown = false

    /**
     * The view was attached: on its first attach, init (it sets up its observers); then show(true)
     * if it came on show.
     */
    fun attached(init: () -> Unit, show: (Boolean) -> Unit) {
        if (!initialized) {
            initialized = true
            init()
        }
        updateShown(show)
    }

    /** The view went away: show(false) if it was on show. */
    fun detached(show: (Boolean) -> Unit) {
        if (shown) {
            shown = false
            show(false)
        }
    }

    /** The view's or a parent's visibility changed: show(true/false) when its show state did. */
    fun visibilityChanged(show: (Boolean) -> Unit) {
        if (initialized && view.isAttachedToWindow) {
            updateShown(show)
        }
    }

    private fun updateShown(show: (Boolean) -> Unit) {
        val nowShown = view.visibility == View.VISIBLE && view.isShown
        if (nowShown != shown) {
            shown = nowShown
            show(nowShown)
        }
    }

    /** The code set on the view; else the holding F5 fragment's; "" when there is none. */
    fun getWindCode(): String {
        windCode?.let { return it }
        return (hostFragment() as? F5BaseFragment<*>)?.getWindCode() ?: ""
    }

    fun setWindCode(code: String?) {
        windCode = code
    }

    /** The page's event hub; null while the view is in no activity. */
    fun getViewModel(): BaseViewModel? {
        viewModel?.let { return it }
        val fragment = hostFragment()
        val found = if (fragment is F5BaseFragment<*>) {
            fragment.baseViewModel
        } else {
            activity()?.let { ViewModelProvider(it).get(BaseViewModel::class.java) }
        }
        viewModel = found
        return found
    }

    /** Uses this hub instead of the page's (a container that owns its own). */
    fun setViewModel(model: BaseViewModel?) {
        viewModel = model
    }

    fun lifecycleOwner(): LifecycleOwner? = ViewTreeLifecycleOwner.get(view) ?: activity()

    fun <T> post(modelClass: Class<T>, model: T) {
        val hub = getViewModel() ?: return
        lifecycleOwner()?.let { hub.bindBusiness(it, modelClass) }
        hub.postEvent(modelClass, model)
    }

    /** Observes the models of one class; false when the view has no hub or owner yet. */
    fun <T> observe(modelClass: Class<T>, observer: Observer<in T>): Boolean {
        val model = getViewModel() ?: return false
        val owner = lifecycleOwner() ?: return false
        model.bindBusiness(owner, modelClass)
        model.observeEvent(owner, modelClass, observer)
        return true
    }

    private fun hostFragment(): Fragment? = try {
        FragmentManager.findFragment<Fragment>(view)
    } catch (e: IllegalStateException) {
        null
    }

    fun activity(): FragmentActivity? = ActivityLauncher.unwrap(view.context) as? FragmentActivity
}
