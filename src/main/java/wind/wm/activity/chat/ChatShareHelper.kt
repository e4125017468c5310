package wind.wm.activity.chat

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.selmetix.util.WindFileUtil
import java.io.File
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.model.ChatMessageModel

/**
 * Shares a chat message with another app through the system's share sheet: a text as text, a
 * picture, video or file as its local copy (which the chat screen downloads first).
 */
object ChatShareHelper {

    @JvmStatic
    fun shareMessage(context: Context, model: ChatMessageModel) {
        val intent = Intent(Intent.ACTION_SEND)
        val type = when (model.msgType) {
            1 -> DownloadType.IMAGE
            12 -> DownloadType.FILE
            24 -> DownloadType.VIDEO
            else -> null
        }
        val tag = model.fileTag
        if (type != null && !tag.isNullOrEmpty()) {
            val file = File(
                WMDiskBridge.getLocalFilePath(
                    model.conversationId, tag, type, if (type == DownloadType.FILE) model.fileName else null
                )
            )
            if (!file.isFile) return
            val uri = FileProvider.getUriForFile(context, WindFileUtil.getAuthority(), file)
            val extension = (model.fileName ?: file.name).substringAfterLast('.', "").lowercase()
            intent.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?: when (type) {
                    DownloadType.IMAGE -> "image/*"
                    DownloadType.VIDEO -> "video/*"
                    else -> "*/*"
                }
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            val text = model.textContent
            if (text.isNullOrEmpty()) return
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(intent, null)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
