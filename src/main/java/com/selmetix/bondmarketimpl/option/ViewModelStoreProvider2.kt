/*
 * Invoked with no arguments, yields the given activity's ViewModelStore, or logs any Throwable
 * under a tag distinct from ViewModelStoreProvider1's and returns null.
 */
package com.selmetix.bondmarketimpl.option

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.selmetix.log.log1.Logger

class ViewModelStoreProvider2(private val activity: ComponentActivity):()->ViewModelStore? {
    override fun invoke(): ViewModelStore? {
        return try {
            activity.viewModelStore
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$special\$\$inlined\$viewModels\$default\$4", e)
            null
        }
    }
}
