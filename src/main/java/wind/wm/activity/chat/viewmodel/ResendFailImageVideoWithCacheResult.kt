/*
 * Upload callback for resending a failed image or video message. It caches the keyword returned
 * for the task, records upload progress for the message's row, and hands off to
 * resendFailImageVideoWithCacheAfterUpload in a UI-scope coroutine.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.launch
import wind.wm.clouddisk.DownloadResult
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel

/**
 * 上传回调：缓存返回的口令，然后在界面协程中继续处理消息
 */
internal class ResendFailImageVideoWithCacheResult(
    private val viewModel: ChatViewModel,
    private val localModel: ChatMessageModel
) : (DownloadResult) -> Unit {
    override fun invoke(percent: DownloadResult) {
        try {
            // Keyed by task id so the upload's later steps can look the keyword up.
            WMDataCenter.instance.keywordIds[percent.taskId()] = percent.keyword()
            // The row of a message still being sent reads its progress under its local path (temp).
            WMDataCenter.instance.progressMap[localModel.temp] = percent.progress
            // Every callback call starts a separate coroutine, and uncaught errors inside it reach
            // exceptionHandler.
            viewModel.uiScope.launch(viewModel.exceptionHandler) {
                viewModel.resendFailImageVideoWithCacheAfterUpload(localModel)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$resendFailImageVideoWithCache\$1\$result\$1", e)
        }
    }
}
