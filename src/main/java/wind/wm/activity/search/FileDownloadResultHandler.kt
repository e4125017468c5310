/*
 * Forwards the progress from each download report for one chat message to the activity's view
 * model. Any exception raised while doing so is logged and swallowed, so a failed update never
 * stops the download.
 */
package wind.wm.activity.search

import com.selmetix.log.log1.Logger

import wind.wm.clouddisk.DownloadResult
import wind.wm.model.ChatMessageModel

// Passes each download report for the file on to the activity.
internal class FileDownloadResultHandler(private val activity: WMSearchTypesActivity,
                                         private val model: ChatMessageModel
) : (DownloadResult) -> Unit {
    override fun invoke(result: DownloadResult) {
        try {
            // Only the report's progress is read, and the rest of the result is ignored.
            activity.viewModel.updateProgress(model, result.progress)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchTypesActivity\$onFileDownload\$1\$result\$1", e)
        }
    }
}
