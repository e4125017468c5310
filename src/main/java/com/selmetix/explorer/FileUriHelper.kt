package com.selmetix.explorer

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * The address of a local file for the viewers that open it; null when the file is not there.
 */
object FileUriHelper {
    @JvmStatic
    fun getUri(file: File): Uri? = if (file.isFile) Uri.fromFile(file) else null

    /**
     * Where a document downloaded from url is kept: the app's download folder (the one
     * downloader.AxisTextLabels saves into), named by its title (the address's last part when the
     * title is blank) with the address's file extension, e.g. "利率决议.pdf".
     */
    @JvmStatic
    fun getSaveFilePath(url: String, title: String?): String {
        val path = Uri.parse(url).path ?: ""
        val extension = FileUtils.getFileExtension(path)
        var name = if (title.isNullOrBlank()) File(path).name.ifEmpty { url.hashCode().toString() } else title
        if (extension.isNotEmpty() && !name.endsWith(".$extension")) {
            name = "$name.$extension"
        }
        return File(File(Utils.getApp().cacheDir, "download"), name.replace('/', '_')).path
    }
}
