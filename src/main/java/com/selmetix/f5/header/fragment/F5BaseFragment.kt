package com.selmetix.f5.header.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.log.log1.Logger

/**
 * Base of the F5 (security detail) page's fragments. The fragment shows one security, whose code
 * comes in its arguments under [F5_WIND_CODE]; it shows the layout given to the constructor and
 * talks to its businesses through a view model of class [getViewModelClass] (a [BaseViewModel]):
 * it posts request models and observes result models.
 *
 * Its steps, each an empty hook for the subclasses: when the view is created, onPrepare,
 * prepareView, inflateContent, doInit, initData, initContent, initBusiness and bindData, in this
 * order; doOnResume, doVisible and loadData (the data of the page on show: its first load, and
 * what each subclass asks again when shown anew) each time it resumes, doOnPause when it pauses;
 * releaseData when the view goes. refreshData (called by the page when the shown security's data
 * should be fetched again) runs refreshBusiness and doRefresh; onRefresh is the same as doRefresh.
 * updateData is left to the subclasses to call.
 */
abstract class F5BaseFragment<T : BaseViewModel>(contentLayoutId: Int) : Fragment(contentLayoutId) {

    /** The view model; null until the view is created, or when no view model class is given. */
    var baseViewModel: T? = null

    /** The code of the security shown; setting it gives the fragment's arguments the code. */
    var windCode: String
        @JvmName("windCodeValue") get() = getWindCode()
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putString(F5_WIND_CODE, value)
        }

    /** The same as [baseViewModel]. */
    val viewModel: T?
        get() = baseViewModel

    /** The code of the security shown; "" when none was given. */
    fun getWindCode(): String = arguments?.getString(F5_WIND_CODE) ?: ""

    /** The class of the view model; by default [getModelClass]. */
    open fun getViewModelClass(): Class<T>? = getModelClass()

    /** The class of the view model, for the subclasses that give it under this name. */
    open fun getModelClass(): Class<T>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val modelClass = getViewModelClass()
            if (modelClass != null) {
                baseViewModel = ViewModelProvider(this).get(modelClass)
                baseViewModel?.windCode = windCode
            }
            onPrepare()
            prepareView()
            inflateContent()
            doInit()
            initData()
            initContent()
            initBusiness()
            bindData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.fragment.F5BaseFragment", e)
        }
    }

    override fun onResume() {
        super.onResume()
        doOnResume()
        doVisible()
        try {
            loadData()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.fragment.F5BaseFragment", e)
        }
    }

    override fun onPause() {
        super.onPause()
        doOnPause()
    }

    override fun onDestroyView() {
        releaseData()
        observedClasses.clear()
        super.onDestroyView()
    }

    open fun onPrepare() {}
    open fun prepareView() {}
    open fun inflateContent() {}
    open fun doInit() {}
    open fun initData() {}
    open fun initContent() {}
    open fun initBusiness() {}
    open fun bindData() {}
    open fun doOnResume() {}
    open fun doVisible() {}
    open fun doOnPause() {}
    open fun releaseData() {}

    /** Fetches the shown security's data when the fragment is shown; the subclasses say what. */
    open fun loadData() {}

    /** Shows data that has changed; the subclasses say when. */
    open fun updateData() {}

    /** Fetches the shown security's data again. */
    open fun refreshData() {
        refreshBusiness()
        doRefresh()
    }

    open fun refreshBusiness() {}
    open fun doRefresh() {}
    open fun onRefresh() {
        doRefresh()
    }

    /** Posts a request model to the businesses (through the view model). */
    fun <M> postEvent(modelClass: Class<M>, model: M) {
        baseViewModel?.postEvent(modelClass, model)
    }

    /** The same as [postEvent]. */
    fun <M> postModel(modelClass: Class<M>, model: M) = postEvent(modelClass, model)

    /** Observes the result models of one class while the view lives. */
    fun <M> observeEvent(modelClass: Class<M>, observer: Observer<in M>) {
        baseViewModel?.observeEvent(viewLifecycleOwner, modelClass, observer)
    }

    /** Posts a request model, binding first the business that answers it. */
    fun <M> request(modelClass: Class<M>, model: M) {
        bindBusiness(modelClass)
        postEvent(modelClass, model)
    }

    /** The same as [request]. */
    fun <M> requestModel(modelClass: Class<M>, model: M) = request(modelClass, model)

    /** The same as [request]. */
    fun <M> postValue(modelClass: Class<M>, model: M) = request(modelClass, model)

    /** The same as [observe]. */
    fun <M> observeValue(modelClass: Class<M>, observer: Observer<in M>) = observe(modelClass, observer)

    /** The view model, for the views of the page that post and observe through it. */
    fun getLiveViewModel(): T? = baseViewModel

    /** The same as [observe]. */
    fun <M> observeModel(modelClass: Class<M>, observer: Observer<in M>) = observe(modelClass, observer)

    /** The same as [request]. */
    fun <M> sendAction(modelClass: Class<M>, model: M) = request(modelClass, model)

    /** Observes the result models of one class, binding first the business that posts them. */
    fun <M> observe(modelClass: Class<M>, observer: Observer<in M>) {
        bindBusiness(modelClass)
        observeEvent(modelClass, observer)
    }

    private val observedClasses = HashSet<Class<*>>()

    /** As [observe], once per class for the view's life: a second call adds no observer. */
    fun <M> observerByOnce(modelClass: Class<M>, observer: Observer<in M>) {
        if (observedClasses.add(modelClass)) {
            observe(modelClass, observer)
        }
    }

    private fun bindBusiness(modelClass: Class<*>) {
        baseViewModel?.bindBusiness(viewLifecycleOwner, modelClass)
    }

    companion object {
        /** The argument under which the fragment gets the code of the security it shows. */
        const val F5_WIND_CODE = "F5_WIND_CODE"
    }
}
