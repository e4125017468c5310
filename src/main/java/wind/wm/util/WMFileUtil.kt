package wind.wm.util

import android.net.Uri
import java.io.File

/** Whether the chat module's saved files (avatars, ...) are still on the device. */
object WMFileUtil {

    /** Whether a file or folder is at path; false for a null or empty path. */
    @JvmStatic
    fun isExistingPath(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Whether the file that a file Uri names is there; false for null and for other Uris. */
    @JvmStatic
    fun isExistingUri(uri: Uri?): Boolean = uri?.path?.let { File(it).exists() } == true
}
