/*
 * When invoked as a no-argument function, shows the short "cancel favorite failed" toast from a
 * string resource; any exception thrown while showing it is logged and swallowed.
 */
package windinfo.android.bussiness.edb

import android.widget.Toast
import com.selmetix.log.log1.Logger
import app.ids.StringRes2
import app.config.ToastUtils2

object CancelStarEdbFailureToast : () -> Unit {
    override fun invoke() {
        try {
            ToastUtils2.showResToast(StringRes2.info_cancel_favorite_failure, Toast.LENGTH_SHORT)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$cancelStarEDB\$2",
                throwable)
        }
    }
}
