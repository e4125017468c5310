/*
 * Supplies an activity's view-model store on demand through a function object. A failure when
 * reading it is logged and yields null.
 */
package wind.wm.activity.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import com.selmetix.log.log1.Logger

internal class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore? {
    /**
     * Callers get null, not an exception, when the store cannot be read.
     */
    override fun invoke(): ViewModelStore? = try {
        activity.viewModelStore
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchTypesActivity\$special\$\$inlined\$viewModels\$default\$2", e)
        null
    }
}
