/*
 * When invoked, shows the short "add favorite failed" toast from a string resource; an exception
 * thrown while showing it is logged instead of reaching the caller.
 */
package windinfo.android.bussiness.edb

import android.widget.Toast
import com.selmetix.log.log1.Logger
import app.ids.StringRes2
import app.config.ToastUtils2

object StarEdbFailureToast : () -> Unit {
    override fun invoke() {
        try {
            ToastUtils2.showResToast(StringRes2.add_favorite_failure, Toast.LENGTH_SHORT)
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$starEDB\$2",
                throwable)
        }
    }
}
