package com.selmetix.bondf5impl.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.selmetix.bondf5impl.business.BondF5BusinessBinding
import com.selmetix.f5.base.live.BaseViewModel
import com.selmetix.log.log1.Logger
import f5business.BaseBusiness

/**
 * The view model of the bond F5 page's fragments (valuation, valuation detail, same issuer,
 * intelligent analysis). Before a fragment posts or observes a model class, the business that the
 * class names in its BondF5BusinessBinding is created, once for this view model, and bound to the
 * fragment's view and to this view model, so it answers the fragment's requests.
 */
class BondF5SameIssuerViewModel : BaseViewModel() {

    private val businesses = HashMap<Class<out BaseBusiness>, BaseBusiness>()

    override fun bindBusiness(owner: LifecycleOwner, modelClass: Class<*>) {
        try {
            val businessClass = modelClass.getAnnotation(BondF5BusinessBinding::class.java)?.value?.java ?: return
            if (businesses.containsKey(businessClass)) return
            val business = businessClass.newInstance()
            businesses[businessClass] = business
            business.bind(owner, this)
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.viewmodel.BondF5SameIssuerViewModel", t)
        }
    }

    /** Observing a model class binds its business first, as posting through request does. */
    override fun <T> observeEvent(owner: LifecycleOwner, modelClass: Class<T>, observer: Observer<in T>) {
        bindBusiness(owner, modelClass)
        super.observeEvent(owner, modelClass, observer)
    }
}
