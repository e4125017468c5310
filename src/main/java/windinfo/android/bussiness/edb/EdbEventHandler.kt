/*
 * Turns each `EdbEvent` emitted for the detail screen into UI feedback. The alert event either
 * opens the alert popup anchored at the binding's `alertView` or, when `canShow` is false, shows a
 * fixed "alert added" dialog. The two toast events show either a literal message or a resource
 * string. Exceptions are logged, so `handle` returns normally even when showing feedback fails.
 */
package windinfo.android.bussiness.edb

import com.selmetix.log.log1.Logger
import ui.utils.popwindow.AlertPopManager
import ui.wui.dialog.WAlertDialog
import util.ResourceUtils2
import app.config.ToastUtils2
import windinfo.android.bussiness.edb.domain.model.EdbEvent

class EdbEventHandler(private val activity: EdbDetailNewActivity) {
    suspend fun handle(event: EdbEvent) {
        try {
            when (event) {
                is EdbEvent.ShowEbdAlert -> {
                    if (event.canShow) {
                        AlertPopManager.showEdbAlert(activity,
                            activity.binding().alertView)
                    } else {
                        WAlertDialog.Builder(activity)
                            .setTitle("添加提醒成功")
                            .setMessage("数据更新发布将通过推送消息进行提醒。")
                            .show(3000)
                    }
                }
                is EdbEvent.ToastString -> ToastUtils2.showToast(event.message)
                is EdbEvent.ToastRes -> ToastUtils2.showToast(ResourceUtils2.getString(event.resId))
            }
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$initModel\$7\$1",
                throwable)
        }
    }
}
