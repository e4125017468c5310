/*
 * Receives a download result for a file message and records its path and progress in WMDataCenter,
 * keyed by the message's msgTag. It then launches downloadUpdate on the view model's UI scope with
 * the view model's exception handler.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.launch
import wind.wm.clouddisk.DownloadResult
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel

class DownloadResultCallback(private val model: ChatMessageModel,private val viewModel: ChatViewModel) :Function1<DownloadResult,Unit>{
    override fun invoke(it: DownloadResult) {
        try {
            WMDataCenter.keywordIds[model.msgTag] = it.path()
            // The row of a received file reads its download progress under its msgTag.
            WMDataCenter.progressMap[model.msgTag] = it.progress
            // Both maps are written before this launch, so the update starts only after this
            // result is recorded.
            viewModel.uiScope.launch(viewModel.exceptionHandler) {
                downloadUpdate(viewModel,model)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$downloadFile\$result\$1", e)
        }
    }
}
