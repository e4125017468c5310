/*
 * Downloads a chat message's thumbnail as an image through the cloud-disk bridge, with no progress
 * handler. On success, it switches to the main thread so the adapter redraws that message.
 * Failures, including a null thumbTag, are logged and swallowed.
 */
package wind.wm.activity.search

import com.selmetix.log.log1.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.model.ChatMessageModel

// Downloads the message's thumbnail and, on success, refreshes it on the main thread.
internal suspend fun WMSearchTypesActivity.thumbDownloadTask(model: ChatMessageModel) {
    try {
        val result = WMDiskBridge.download(tag = model.thumbTag!!,
            conversationId = model.conversationId,
            senderId = model.senderId,
            fileName = "",
            downloadType = DownloadType.IMAGE)
        // Both the success flag and a non-null value are required. Otherwise the item stays
        // unchanged.
        if (result.isSuccess && result.getOrNull() != null) {
            withContext(Dispatchers.Main) { thumbDownloadComplete(model) }
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchTypesActivity\$onThumbDownload\$1", e)
    }
}
