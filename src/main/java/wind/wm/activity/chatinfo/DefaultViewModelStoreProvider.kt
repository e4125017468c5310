/*
 * Wraps the activity's ViewModelStore as a no-argument function; a failed read is logged and gives
 * null.
 */
package wind.wm.activity.chatinfo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import com.selmetix.log.log1.Logger

class DefaultViewModelStoreProvider(
    private val thisViewModels: ComponentActivity
) : () -> ViewModelStore? {

    override fun invoke(): ViewModelStore? {
        return try {
            // Reading viewModelStore before the activity is attached to its application throws,
            // and the catch turns that into null.
            thisViewModels.viewModelStore
        } catch (e: Throwable) {
            Logger.getInstance()
                .tryCatchLog("wind.wm.activity.chatinfo.WMGroupMembersActivity\$special\$\$inlined\$viewModels\$default\$2", e)
            null
        }
    }
}
