/*
 * Supplies an activity's default view-model factory on demand through a function object, and
 * returns null instead of throwing when reading it fails.
 */
package wind.wm.activity.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.selmetix.log.log1.Logger

internal class ViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory? {
    /**
     * Exceptions are logged and turned into null, so callers must handle a missing factory.
     */
    override fun invoke(): ViewModelProvider.Factory? = try {
        activity.defaultViewModelProviderFactory
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchTypesActivity\$special\$\$inlined\$viewModels\$default\$1", e)
        null
    }
}
