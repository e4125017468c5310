/*
 * Supplies the activity's `ViewModelStore` on demand. AndroidX throws if the activity is not yet
 * attached to its Application, so the error is logged and null is returned instead.
 */
package windinfo.android.bussiness.edb

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import com.selmetix.log.log1.Logger

class ViewModelStoreProvider(private val viewModelsOwner: ComponentActivity) : () -> ViewModelStore? {
    override fun invoke(): ViewModelStore? {
        try {
            return viewModelsOwner.viewModelStore
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$special\$\$inlined\$viewModels\$default\$2",
                throwable)
        }
        return null
    }
}
