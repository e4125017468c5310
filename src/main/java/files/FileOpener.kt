package files

import android.net.Uri
import java.io.File

/**
 * Turns local files into the Uri form that Uri-based readers (content resolver, media tools) take.
 */
object FileOpener {

    @JvmStatic
    fun toUri(file: File): Uri = Uri.fromFile(file)
}
