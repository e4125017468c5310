package com.selmetix.bondf5impl.business

import androidx.lifecycle.lifecycleScope
import base.BaseBusiness
import com.selmetix.log.log1.Logger
import kotlinx.coroutines.launch

/**
 * A bond F5 business that answers its request models with reports of the sky server
 * (queryBondF5Report): each request model the page posts starts its work in the page's lifecycle
 * scope, so the work ends with the page. A failing answer is logged under the business's name and
 * publishes nothing.
 */
abstract class BondF5ReportBusiness : BaseBusiness() {

    /** Starts work in the page's lifecycle scope (for a business that asks once it is bound). */
    protected fun launchInPage(work: suspend () -> Unit) {
        val scope = lifecycleOwner?.lifecycleScope ?: return
        scope.launch {
            try {
                work()
            } catch (t: Throwable) {
                Logger.getInstance().tryCatchLog(this@BondF5ReportBusiness.javaClass.name, t)
            }
        }
    }

    /** Answers each model of the class that the page posts, while the page lives. */
    protected fun <T> answer(modelClass: Class<T>, work: suspend (T) -> Unit) {
        subscribe(modelClass) { model ->
            val scope = lifecycleOwner?.lifecycleScope ?: return@subscribe
            if (model == null) return@subscribe
            scope.launch {
                try {
                    work(model)
                } catch (t: Throwable) {
                    Logger.getInstance().tryCatchLog(this@BondF5ReportBusiness.javaClass.name, t)
                }
            }
        }
    }
}
