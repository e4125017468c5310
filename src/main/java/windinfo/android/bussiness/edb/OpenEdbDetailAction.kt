/*
 * Opens a new `EdbDetailNewActivity` for a tapped `EdbIndexInfo`, passing the entry converted by
 * `toEDBTreeItemEx` as the "item" extra. If converting or starting throws, the error is logged and
 * no screen opens.
 */
package windinfo.android.bussiness.edb

import android.content.Intent
import com.selmetix.log.log1.Logger
import windinfo.android.bussiness.edb.domain.model.EdbIndexInfo

class OpenEdbDetailAction(private val activity: EdbDetailNewActivity) : (
    EdbIndexInfo) -> Unit {
    override fun invoke(edb: EdbIndexInfo) {
        try {
            activity.startActivity(Intent(activity,
                    EdbDetailNewActivity::class.java).apply {
                putExtra("item", edb.toEDBTreeItemEx())
            })
        } catch (throwable: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbDetailNewActivity\$initModel\$5\$1\$1",
                throwable)
        }
    }
}
