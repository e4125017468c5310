package com.selmetix.template.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selmetix.template.arch.anotations.HandleEvent
import com.selmetix.template.arch.event.IUiEvent
import com.selmetix.template.arch.livedata.ErrorData
import com.selmetix.template.repository.intf.IRepository

/**
 * The logic behind a page: it takes the page's events (IUiEvent) in its @HandleEvent methods, asks
 * its repository for data, and posts each result (a list, or an error) under a key, where the page
 * observes it (TemplateViewModel.observeListResult).
 */
abstract class AbstractBusiness<R : IRepository> {
    lateinit var repository: R

    private val results = HashMap<String, MutableLiveData<ListResult>>()

    /** Sets repository. */
    abstract fun initRepository()

    fun postListValue(key: String, list: List<*>?) {
        liveData(key).postValue(ListResult(ArrayList(list ?: emptyList<Any?>()), null))
    }

    /** Posts error under key; type is the kind of data that was asked for. */
    fun postError(key: String, type: Class<*>, error: ErrorData) {
        liveData(key).postValue(ListResult(null, error))
    }

    fun result(key: String): LiveData<ListResult> = liveData(key)

    @Synchronized
    private fun liveData(key: String) = results.getOrPut(key) { MutableLiveData() }

    /**
     * Hands event to each @HandleEvent method whose parameter takes it; returns whether one did.
     */
    fun dispatch(event: IUiEvent): Boolean {
        var handled = false
        for (method in javaClass.methods) {
            if (method.isAnnotationPresent(HandleEvent::class.java) && method.parameterTypes.size == 1
                && method.parameterTypes[0].isInstance(event)) {
                method.invoke(this, event)
                handled = true
            }
        }
        return handled
    }

    /** What a business posts under a key: the list, or the error (the other is null). */
    class ListResult(val list: ArrayList<*>?, val error: ErrorData?)
}
