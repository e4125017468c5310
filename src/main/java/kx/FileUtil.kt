package kx

import com.blankj.utilcode.util.Utils
import com.selmetix.log.log1.Logger
import java.io.File
import java.io.ObjectInputStream

/** The app's object cache on disk: one serialized object per key, in the app's files folder. */
object FileUtil {

    /** The object cached under key, or null when there is none or it can't be read. */
    @JvmStatic
    fun PipPlayerFactory(key: String): Any? {
        val file = File(Utils.getApp().filesDir, key)
        if (!file.isFile) {
            return null
        }
        return try {
            file.inputStream().use { input -> ObjectInputStream(input).use { it.readObject() } }
        } catch (e: Exception) {
            Logger.getInstance().tryCatchLog("kx.FileUtil", e)
            null
        }
    }
}
