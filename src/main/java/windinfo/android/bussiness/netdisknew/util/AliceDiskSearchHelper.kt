/*
 * Stores search history per key in ConfigStore as a single string, newest entry first, with
 * entries joined by '|'.
 */
package windinfo.android.bussiness.netdisknew.util

import android.text.TextUtils
import com.selmetix.log.log1.Logger
import app.config.ConfigStore

object AliceDiskSearchHelper {

    /**
     * Null or empty content is ignored, and nothing is deduplicated or removed. For example,
     * saving "b" over "a" stores "b|a".
     */
    fun saveSearchHistory(fromKey: String, content: String?): Unit = try {
        if (!TextUtils.isEmpty(content)) {
            val oldString = ConfigStore.getInstance().getString(fromKey, "")
            if (TextUtils.isEmpty(oldString)) {
                ConfigStore.getInstance().putString(fromKey, content.toString())
            } else {
                ConfigStore.getInstance().putString(fromKey, "${content}|${oldString}")
            }
        }
        Unit
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.AliceDiskSearchHelper", e)
    }

}
