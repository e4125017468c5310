/*
 * Downloads a chat message's attached file through the cloud-disk bridge and streams its progress
 * to the view model through a FileDownloadResultHandler. On success, it switches to the main
 * thread to refresh the list item and run the caller's callback. Any failure is logged and
 * swallowed, and the callback then never runs.
 */
package wind.wm.activity.search

import com.selmetix.log.log1.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.model.ChatMessageModel

// Downloads the message's file and, on success, finishes up on the main thread.
internal suspend fun WMSearchTypesActivity.fileDownloadTask(model: ChatMessageModel, callback: () -> Unit) {
    try {
        // If fileTag or fileName is null, the !! throws, and the catch below logs it.
        val result = WMDiskBridge.download(
            tag = model.fileTag!!,
            conversationId = model.conversationId,
            senderId = model.senderId,
            fileName = model.fileName!!,
            downloadType = DownloadType.FILE,
            resultHandler = FileDownloadResultHandler(this, model),
        )

        // A success that holds null still skips the refresh and the callback.
        if (result.isSuccess && result.getOrNull() != null) {
            withContext(Dispatchers.Main) { fileDownloadComplete(model, callback) }
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchTypesActivity\$onFileDownload\$1", e)
    }
}
