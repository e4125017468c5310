@file:JvmName("FileContent")

package common

import android.content.Context
import com.selmetix.log.log1.Logger

/**
 * The text of the app's asset file filename (UTF-8); null when there is none or it can't be read.
 */
fun readFileContent(context: Context, filename: String): String? = try {
    context.assets.open(filename).use { it.readBytes().toString(Charsets.UTF_8) }
} catch (e: Exception) {
    Logger.getInstance().tryCatchLog("common.FileContent", e)
    null
}
