/*
 * Returns the given activity's ViewModelStore whenever it is invoked as a no-argument function; if
 * reading it throws, the error is logged and null is returned in its place.
 */
package com.selmetix.bondmarketimpl.option

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.selmetix.log.log1.Logger

class ViewModelStoreProvider1(private val activity: ComponentActivity):()->ViewModelStore? {
    override fun invoke(): ViewModelStore? {
        return try {
            activity.viewModelStore
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.option.BondOptionAnalysisActivity\$special\$\$inlined\$viewModels\$default\$2", e)
            null
        }
    }
}
