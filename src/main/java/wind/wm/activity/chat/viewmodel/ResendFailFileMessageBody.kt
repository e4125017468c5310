/*
 * Resends a failed file message. When the model has no file tag, it first uploads the local file
 * through the cloud-disk bridge and then sends the message with the tag the upload returned. When
 * a tag already exists, it sends straight away. The upload callback caches each task's keyword in
 * WMDataCenter, and the success path removes that entry again. A failed upload marks the message
 * with a network error, and any throwable is logged and swallowed.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import wind.net.model.response.ImFilesInfo
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.http.HttpBusinessType
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.LogUtil

/**
 * 重新发送文件消息
 */
internal suspend fun ChatViewModel.resendFailFileMessageBody(localModel: ChatMessageModel, sourcePath: String?) {
    try {
        // 没有文件标识时先交给云盘模块上传
        val fileTag = localModel.fileTag
        // A null or empty tag means the file was never uploaded, so upload is the only way to get
        // one.
        if (fileTag.isNullOrEmpty()) {
            // sourcePath must be non-null here, because the !! throws into the catch below and the
            // message status is left as it was.
            val result = WMDiskBridge.uploadFile(
                conversationId,
                sourcePath!!,
                localModel.msgTag,
                HttpBusinessType.CHAT,
                true,
                ResendFailFileMessageResult(this, localModel)
            )
            val data = result.getOrNull()
            // The upload counts as successful only if it reports success and also carries data; a
            // successful result with null data takes the error branch.
            if (result.isSuccess && data != null) {
                // 上传完成后清除map里的加密口令
                WMDataCenter.instance.keywordIds.remove(data.taskId())
                // 取出上传后的文件标识
                localModel.fileTag = data.fileTag()
                LogUtil.log("wm_chat_message", "开始发送消息")
                // The payload is built only after fileTag is assigned above, so it carries the
                // freshly uploaded tag.
                sendMessageSync(
                    localModel,
                    ImFilesInfo(
                        localModel.fileName,
                        localModel.fileTag,
                        localModel.fileName,
                        localModel.fileSize.toInt()
                    )
                )
            } else {
                // 失败
                updateChatMessageStatusWithNetError(localModel)
            }
        } else {
            // Reuses the existing tag and sends the same payload shape as the upload path, with no
            // second upload.
            sendMessageSync(
                localModel,
                ImFilesInfo(
                    localModel.fileName,
                    localModel.fileTag,
                    localModel.fileName,
                    localModel.fileSize.toInt()
                )
            )
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$resendFailFileMessage\$1", e)
    }
}
