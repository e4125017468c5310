package com.selmetix.explorer

import android.net.Uri
import java.io.File

/**
 * The address of a local file for the viewers that open it; null when the file is not there.
 */
object FileUriHelper {
    @JvmStatic
    fun getUri(file: File): Uri? = if (file.isFile) Uri.fromFile(file) else null
}
