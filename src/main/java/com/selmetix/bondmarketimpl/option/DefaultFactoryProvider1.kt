/*
 * Returns the given activity's default ViewModelProvider.Factory each time it is invoked as a
 * no-argument function; if reading it throws, the error is logged and null is returned.
 */
package com.selmetix.bondmarketimpl.option

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.selmetix.log.log1.Logger

class DefaultFactoryProvider1(private val activity: ComponentActivity):()->ViewModelProvider.Factory? {
    override fun invoke(): ViewModelProvider.Factory? {
        return try {
            activity.defaultViewModelProviderFactory
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$special\$\$inlined\$viewModels\$default\$1", e)
            null
        }
    }
}
