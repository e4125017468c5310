/*
 * Upload callback for a new file message. It caches the task keyword and the progress of the
 * message's temp path, then emits a FileType send event on the UI scope. Errors are logged at two
 * levels: inside the coroutine and around the synchronous part.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.launch
import wind.wm.clouddisk.DownloadResult
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel

/**
 * 上传回调：缓存返回的口令，然后在界面协程中发出发送消息事件
 */
internal class SendFileMessageResult(
    private val viewModel: ChatViewModel,
    private val model: ChatMessageModel
) : (DownloadResult) -> Unit {
    override fun invoke(percent: DownloadResult) {
        try {
            WMDataCenter.instance.keywordIds[percent.taskId()] = percent.keyword()
            // The row of a message still being sent reads its progress under its local path (temp).
            WMDataCenter.instance.progressMap[model.temp] = percent.progress
            // The launched block has its own try, so failures from emitSendMessage are logged
            // there and never reach exceptionHandler.
            viewModel.uiScope.launch(viewModel.exceptionHandler) {
                try {
                    viewModel.emitSendMessage(SendMessageType.FileType(model))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$sendFileMessage\$1\$result\$1\$1", e)
                }
            }
        } catch (e: Throwable) {
            // Covers only the map writes and the launch call itself, not the coroutine body.
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$sendFileMessage\$1\$result\$1", e)
        }
    }
}
