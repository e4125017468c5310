package com.selmetix.template.arch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.selmetix.template.arch.event.IUiEvent
import com.selmetix.template.arch.livedata.ErrorCallback

/**
 * A page's view model over its business: the page sends its events here and observes the lists
 * (of E) that the business posts. lifecycleOwner is the page that observes (set by
 * ArchTemplateFragment); results come while it is started.
 */
open class TemplateViewModel<E>(val business: AbstractBusiness<*>) : ViewModel() {
    var lifecycleOwner: LifecycleOwner? = null

    init {
        business.initRepository()
    }

    fun sendEvent(event: IUiEvent) {
        business.dispatch(event)
    }

    /** Observes the lists posted under key: onResult gets each list, error (if set) each error. */
    @Suppress("UNCHECKED_CAST")
    fun observeListResult(key: String, onResult: (ArrayList<E>) -> Unit): ResultObserver {
        val observer = ResultObserver()
        business.result(key).observe(lifecycleOwner!!) { result ->
            if (result.error == null) {
                onResult(result.list as ArrayList<E>)
            } else {
                observer.errorCallback?.onError(result.error)
            }
            observer.onComplete?.invoke()
        }
        return observer
    }

    override fun onCleared() {
        business.repository.cancelAll()
    }

    /** What is told of a key's results besides its lists: its errors, and the end of each result. */
    class ResultObserver {
        internal var errorCallback: ErrorCallback? = null
        internal var onComplete: (() -> Unit)? = null

        fun error(callback: ErrorCallback): ResultObserver {
            errorCallback = callback
            return this
        }

        fun complete(onComplete: () -> Unit): ResultObserver {
            this.onComplete = onComplete
            return this
        }
    }
}
