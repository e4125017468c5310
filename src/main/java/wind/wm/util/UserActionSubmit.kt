/*
 * Reports a named user action with optional string parameters to UserActionTracker and then logs
 * it; any throwable is caught and logged, so a reporting failure never reaches the caller.
 */
package wind.wm.util

import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.eagle.useraction.UserActionTracker
import com.selmetix.log.log1.Logger

object UserActionSubmit {
    /** The same object, for callers that reach it as an instance. */
    @JvmField
    val instance: UserActionSubmit = this

    fun reportUserAction(
        functionName: String,
        map: Map<String, String>? = null
    ) {
        try {
            // A null map sends no parameters as an empty array; each entry becomes one ParamItem,
            // in the map's iteration order.
            val paramItem = map?.map {
                SkyUserAction.ParamItem(it.key, it.value)
            }?.toTypedArray() ?: arrayOf()
            UserActionTracker.report(functionName, *paramItem)
            LogUtil.log("wm_other", "上报功能点:$functionName,$map")
        } catch (t: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.util.UserActionSubmit", t)
        }
    }
}
