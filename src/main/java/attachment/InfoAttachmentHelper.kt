package attachment

import android.content.Context
import com.selmetix.base.config.report.AttachInfo
import com.selmetix.info.model.WindNaModel
import com.selmetix.log.log1.Logger
import java.io.File
import java.net.URL

/**
 * The attachments of news items (a notice's PDF): each is kept in the app's cache under the item's
 * and the attachment's ids, and fetched from its address once.
 */
object InfoAttachmentHelper {

    /**
     * The file that the attachment is kept in; when it is not there yet, it is fetched in the
     * background (the PDF page shows it once it has arrived).
     */
    fun downloadAttachment(attach: AttachInfo, model: WindNaModel, context: Context): String {
        val dir = File(context.cacheDir, "attachments/" + model.naId)
        val file = File(dir, attach.attachId + ".pdf")
        if (!file.exists() && !attach.attachUrl.isNullOrEmpty()) {
            Thread {
                try {
                    dir.mkdirs()
                    val part = File(dir, file.name + ".part")
                    URL(attach.attachUrl).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                    part.renameTo(file)
                } catch (e: Exception) {
                    Logger.getInstance().tryCatchLog(InfoAttachmentHelper::class.java.name, e)
                }
            }.start()
        }
        return file.path
    }
}
