package wind.wm.activity.search

import com.selmetix.log.log1.Logger

import wind.wm.model.ChatMessageModel

// Runs on the main thread after the thumbnail download has succeeded.
internal suspend fun WMSearchTypesActivity.thumbDownloadComplete(model: ChatMessageModel) {
    try {
        // Only the adapter is refreshed here; unlike the file case, no callback follows.
        messageAdapter.updateItem(model)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.search.WMSearchTypesActivity\$onThumbDownload\$1\$1", e)
    }
}
