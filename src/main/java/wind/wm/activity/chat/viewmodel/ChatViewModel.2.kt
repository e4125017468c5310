package wind.wm.activity.chat.viewmodel

import android.content.Context
import android.net.Uri
import app.config.ResourceUtils2
import app.res.StringRes2
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import wind.net.model.response.BaseInfo
import wind.net.model.response.PictureInfo
import wind.net.model.response.VideoInfo
import wind.net.model.response.VoiceInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.clouddisk.UploadCheckpoint
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.network.request.message.ChatMessageSender
import wind.wm.util.FileUtil2
import wind.wm.util.LogUtil
import wind.wm.util.WMCompressUtil

open class ChatViewModel : MessageSyncViewModel(), ISkyDataListenerEx {

    private val uiScope: CoroutineScope
    internal val exceptionHandler: CoroutineExceptionHandler
    private val sendMessageCache: HashMap<Int, ChatMessageModel>

    private fun resendFailImageVideoWithCache(context: Context, localModel: ChatMessageModel) {
        try {
            // temp holds an ImageCacheInfo as JSON; missing or malformed JSON gives null and the
            // resend stops without a toast.
            val cacheInfo: ImageCacheInfo? = try {
                GsonUtils.fromJson(localModel.temp, ImageCacheInfo::class.java)
            } catch (e: Throwable) {
                null
            }
            if (cacheInfo == null) {
                return
            }
            // The resend is refused only when all three cached paths are invalid; if any one is
            // valid it goes on.
            if (!FileUtil2.isValidPath(cacheInfo.uri) && !FileUtil2.isValidPath(cacheInfo.thumbPath) && !FileUtil2.isValidPath(
                    cacheInfo.compressPath
                )
            ) {
                ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
                return
            }
            uiScope.launch(exceptionHandler) {
                try {
                    // The thumbnail is always uploaded as an image, so a video resend also needs a
                    // valid image thumbnail.
                    if (!checkImageFileValid(cacheInfo.thumbPath)) {
                        ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
                        return@launch
                    }
                    val uploadThumbPath = cacheInfo.thumbPath
                    var uploadOriginalPath = cacheInfo.compressPath
                    // Drop a cached compressed file that is no longer valid
                    when (localModel.msgType) {
                        1 -> {
                            if (File(cacheInfo.compressPath).exists() && !checkImageFileValid(cacheInfo.compressPath)) {
                                File(cacheInfo.compressPath).delete()
                            }
                        }
                        24 -> {
                            if (File(cacheInfo.compressPath).exists() && !checkVideoFileValid(cacheInfo.compressPath)) {
                                File(cacheInfo.compressPath).delete()
                            }
                        }
                    }
                    if (!FileUtil2.isValidPath(uploadOriginalPath)) {
                        LogUtil.info(
                            "wm_chat_message",
                            "需要重新开始压缩>>>source=${cacheInfo.uri}>>>compressPath=${cacheInfo.compressPath}"
                        )
                        val startCompressTime = System.currentTimeMillis()
                        // Compression writes back to the cached compressPath, so the upload below
                        // uses the same path either way. Any type other than 1 is compressed as a
                        // video.
                        val compressFile: File? = WMCompressUtil.compressFile(
                            context,
                            Uri.parse(cacheInfo.uri),
                            if (localModel.msgType == 1) {
                                WMMediaPickerFileType.IMAGE
                            } else {
                                WMMediaPickerFileType.VIDEO
                            },
                            cacheInfo.compressPath,
                            cacheInfo.originalSend
                        )
                        LogUtil.info(
                            "wm_chat_message",
                            "压缩${if (compressFile != null) "成功" else "失败"}>>>耗时:${(System.currentTimeMillis() - startCompressTime)}>>>source=${cacheInfo.uri}>>>dest=${uploadOriginalPath}"
                        )
                        // If compression fails, the coroutine ends here and the message status is
                        // left unchanged.
                        if (compressFile == null) {
                            return@launch
                        }
                        // The size sent in the message info must match the newly compressed file.
                        localModel.fileSize = compressFile.length()
                    }
                    val uploadResult = WMDiskBridge.uploadImageOrVideo(
                        conversationId,
                        UploadCheckpoint(uploadOriginalPath, uploadThumbPath),
                        true,
                        uploadResult(localModel)
                    ).getOrNull()
                    // getOrNull turns a failed upload into null, which falls through to the
                    // network-error status.
                    if (uploadResult != null) {
                        // The keyword id is released only after a successful upload.
                        WMDataCenter.keywordIds.remove(uploadResult.keywordId)
                        localModel.fileTag = uploadResult.fileTag
                        localModel.thumbTag = uploadResult.thumbTag
                        // Type 24 is sent as a video; every other type, including 1, is sent as a
                        // picture.
                        val info: BaseInfo = if (localModel.msgType == 24) {
                            VideoInfo(
                                localModel.fileSize, localModel.fileTag, localModel.mediaDuration
                            ).also { videoInfo ->
                                videoInfo.thumbnailTag = localModel.thumbTag
                                videoInfo.thumbWidth = localModel.thumbWidth
                                videoInfo.thumbHeight = localModel.thumbHeight
                                LogUtil.info("wm_chat_message", "上传完成>>>fileTag=${videoInfo.videoTag},thumbnailTag=${videoInfo.thumbnailTag}")
                            }
                        } else {
                            PictureInfo(
                                localModel.fileSize,
                                localModel.fileTag
                            ).also { pictureInfo ->
                                pictureInfo.thumbnailTag = localModel.thumbTag
                                pictureInfo.thumbWidth = localModel.thumbWidth
                                pictureInfo.thumbHeight = localModel.thumbHeight
                                LogUtil.info("wm_chat_message", "上传完成>>>fileTag=${pictureInfo.pictureTag},thumbnailTag=${pictureInfo.thumbnailTag}")
                            }
                        }
                        LogUtil.info("wm_chat_message", "开始发送消息")
                        sendMessageSync(localModel, info)
                        return@launch
                    }
                    updateChatMessageStatusWithNetError(localModel)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "wind.wm.activity.chat.viewmodel.ChatViewModel\$resendFailImageVideoWithCache\$1", e
                    )
                }
            }
        } catch (e: Throwable) {
            // launch returns at once, so this outer catch only sees errors from parsing and path
            // checks; errors inside the coroutine are logged by the inner catch.
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    private fun resendFailVoiceMessage(localModel: ChatMessageModel) {
        try {
            val path = localModel.temp
            // For voice messages temp holds the local file path; a null, empty or invalid path
            // shows the toast instead.
            if (path != null && path.isNotEmpty() && FileUtil2.isValidPath(path)) {
                uiScope.launch(exceptionHandler) {
                    try {
                        val result =
                            WMDiskBridge.uploadVoice(conversationId, path).getOrNull()
                        if (result != null) {
                            WMDataCenter.keywordIds.remove(result.keywordId)
                            localModel.fileTag = result.fileTag
                            LogUtil.info("wm_chat_message", "开始发送消息")
                            sendMessageSync(
                                localModel, VoiceInfo(
                                    localModel.mediaDuration, localModel.fileTag
                                )
                            )
                            return@launch
                        }
                        updateChatMessageStatusWithNetError(localModel)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(
                            "wind.wm.activity.chat.viewmodel.ChatViewModel\$resendFailVoiceMessage\$1", e
                        )
                    }
                }
                return
            }
            ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    private fun resendMessageByOriginalMsg(localModel: ChatMessageModel) {
        try {
            val taskId = ChatMessageSender.getInstance().sendTask(
                conversationId, localModel.originalMsg, when (localModel.msgType) {
                    0 -> "重新发送文本"
                    1 -> "重新发送图片"
                    24 -> "重新发送视频"
                    4 -> "重新发送文本"
                    21 -> "重新发送多条合并转发"
                    12 -> "重新发送文件"
                    else -> "重新发送消息"
                }, localModel.msgTag, localModel.msgType, this@ChatViewModel
            )
            // The model is cached under the task id before the negative-id check, so the entry
            // already exists when OnSkyError is called with that id.
            sendMessageCache[taskId] = localModel
            if (taskId < 0) {
                // A negative task id means the send did not start; it is passed as both arguments
                // to report the failure at once.
                OnSkyError(taskId, taskId)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

}
