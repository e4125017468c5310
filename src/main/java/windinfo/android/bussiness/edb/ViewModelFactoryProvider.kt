/*
 * Supplies the activity's default `ViewModelProvider.Factory` on demand. AndroidX throws if the
 * activity is not yet attached to its Application; in that case the error is logged and null is
 * returned.
 */
package windinfo.android.bussiness.edb

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.selmetix.log.log1.Logger

class ViewModelFactoryProvider(private val viewModelsOwner: ComponentActivity) : () -> ViewModelProvider.Factory? {
    override fun invoke(): ViewModelProvider.Factory? {
        try {
            return viewModelsOwner.defaultViewModelProviderFactory
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$special\$\$inlined\$viewModels\$default\$1",
                throwable)
        }
        return null
    }
}
