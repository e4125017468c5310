/*
 * Invoked as a no-argument function, hands back the given activity's default
 * ViewModelProvider.Factory; a Throwable while reading it is logged under a tag distinct from
 * DefaultFactoryProvider1's, and null is returned.
 */
package com.selmetix.bondmarketimpl.option

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.selmetix.log.log1.Logger

class DefaultFactoryProvider2(private val activity: ComponentActivity):()->ViewModelProvider.Factory? {
    override fun invoke(): ViewModelProvider.Factory? {
        return try {
            activity.defaultViewModelProviderFactory
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$special\$\$inlined\$viewModels\$default\$3", e)
            null
        }
    }
}
