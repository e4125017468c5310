package wind.wm.activity.search

import com.selmetix.log.log1.Logger

import wind.wm.model.ChatMessageModel

// Runs on the main thread after the file download has succeeded.
internal suspend fun WMSearchTypesActivity.fileDownloadComplete(model: ChatMessageModel,
                                                                callback: () -> Unit) {
    // The callback runs only after the adapter update succeeds; a throw from either is only
    // logged.
    try {
        messageAdapter.updateItem(model)
        callback()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchTypesActivity\$onFileDownload\$1\$1", e)
    }
}
