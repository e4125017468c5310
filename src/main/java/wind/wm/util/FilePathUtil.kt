package wind.wm.util

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Where the chat module keeps its working files, under the app's own files folder.
 */
object FilePathUtil {

    /** The folder for videos being prepared for sending, created if missing; ends with "/". */
    @JvmStatic
    fun getVideoDir(): String {
        val dir = File(Utils.getApp().filesDir, "wm/video")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}
