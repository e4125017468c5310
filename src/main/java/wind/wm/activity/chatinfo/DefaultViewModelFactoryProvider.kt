/*
 * Wraps the activity's default ViewModelProvider.Factory as a no-argument function, returning null
 * after logging if reading it throws.
 */
package wind.wm.activity.chatinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.selmetix.log.log1.Logger

class DefaultViewModelFactoryProvider(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory? {

    override fun invoke(): ViewModelProvider.Factory? {
        return try {
            thisViewModels.defaultViewModelProviderFactory
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity\$special\$\$inlined\$viewModels\$default\$1", e)
            // Callers get null instead of an exception, so they must handle a missing factory.
            null
        }
    }
}
