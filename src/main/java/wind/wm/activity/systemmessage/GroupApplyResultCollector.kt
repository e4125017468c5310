/*
 * Turns each Boolean result of a group join application confirmation into feedback on
 * SystemMessageConfirmActivity: true shows one toast and closes the screen, while false shows
 * another toast and leaves it open.
 */
package wind.wm.activity.systemmessage

import android.widget.Toast
import com.selmetix.log.log1.Logger
import util.ResourceUtils
import res.StringRes
import kotlinx.coroutines.flow.FlowCollector

class GroupApplyResultCollector(
    private val activity: SystemMessageConfirmActivity
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        try {
            if (value) {
                Toast.makeText(activity, ResourceUtils.getString(StringRes.WM_00000269), Toast.LENGTH_SHORT).show()
                activity.finish()
            } else {
                Toast.makeText(activity, ResourceUtils.getString(StringRes.WM_00000270), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Throwable) {
            // The error is logged and swallowed inside emit, so it does not propagate into collect
            // and later values are still handled.
            Logger.getInstance().tryCatchLog("wind.wm.activity.systemmessage.SystemMessageConfirmActivity\$sendGroupApplyConfirmMessage\$1\$invokeSuspend\$\$inlined\$collect\$1", e)
        }
    }
}
