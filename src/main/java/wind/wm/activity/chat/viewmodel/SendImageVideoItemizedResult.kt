/*
 * Upload callback for one itemized image or video. It caches the task's keyword and then continues
 * with sendImageVideoItemizedAfterUpload on the UI scope.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.launch
import wind.wm.clouddisk.DownloadResult
import wind.wm.manager.WMDataCenter

/**
 * 上传回调：缓存返回的口令，然后在界面协程中继续处理消息
 */
internal class SendImageVideoItemizedResult(
    private val viewModel: ChatViewModel,
    private val item: ChatViewModel.ImageVideoItem
) : (DownloadResult) -> Unit {
    override fun invoke(percent: DownloadResult) {
        try {
            // Unlike the other upload callbacks in this package, this one writes no entry to
            // progressMap.
            WMDataCenter.instance.keywordIds[percent.taskId()] = percent.keyword()
            // Each callback call launches a fresh coroutine that gets the same item.
            viewModel.uiScope.launch(viewModel.exceptionHandler) {
                viewModel.sendImageVideoItemizedAfterUpload(item)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$sendImageVideoItemized\$1\$result\$1", e)
        }
    }
}
