/*
 * Reacts to the result of AlertDataManager's data preload by recording in the activity's view
 * model whether the item `id` has an alert set. On success it checks `hasAlert` for `code`, which
 * is resolved in the activity's scope, and marks the alert on or off to match; on failure it marks
 * the alert off. Any exception is logged, and the view model keeps its previous state.
 */
package windinfo.android.bussiness.edb

import com.selmetix.log.log1.Logger
import windinfo.android.bussiness.bulletinalert.tool.AlertDataManager

class AlertCheckCallback(private val dialog: EdbDetailNewActivity,
                         private val id: String) : AlertDataManager.AlertDataCallback<Any> {

    override fun onDataInitedSuccess(data: Any?) {
        try {
            with(dialog) {
            //预加载数据加载完成
                if (AlertDataManager.getInstance().hasAlert(code)) {
                    viewModel.markAlertOn(id)
                } else {
                    viewModel.markAlertOff(id)
                }
            }

        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$checkAlert\$1\$1",
                throwable)
        }
    }

    override fun onDataInitedFailed() {
        try {
            dialog.viewModel.markAlertOff(id)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$checkAlert\$1\$1",
                throwable)
        }
    }
}
