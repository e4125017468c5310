package wind.wm.activity.chat.viewmodel

import android.content.Context
import com.selmetix.sky.listener.ISkyDataListenerEx
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import wind.net.model.response.ImFilesInfo
import wind.wm.activity.file.SelectFileResult
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.extensions.toChatMessageEntity
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.model.UserModel
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.util.LogUtil

open class ChatViewModel : MessageSyncViewModel(), ISkyDataListenerEx {

    private val uiScope = CoroutineScope(Dispatchers.Main)

    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
    }

    companion object {
        /**
         * Being in the companion object, this flow is shared by every ChatViewModel. With no
         * replay and no buffer, an emit made while nobody is collecting is dropped.
         */
        private val sendMessageFlow = MutableSharedFlow<SendMessageStatus>()

        fun getType(): SharedFlow<SendMessageStatus> {
            return sendMessageFlow
        }
    }

    fun sendCardMessage(userModel: UserModel, withMessage: String?) {
        uiScope.launch(exceptionHandler) {
            sendCardMessageSuspend(userModel, this@ChatViewModel, withMessage)
        }
    }

    fun sendFileMessage(selected: SelectFileResult, withMessage: String?) {
        uiScope.launch(exceptionHandler) {
            // If the check fails, nothing is sent, not even the text.
            if (!checkUploadFile(selected)) {
                return@launch
            }
            // 已有文件标识的消息，直接发送，无需上传
            selected.messages.forEach { selectedFileInfo ->
                val localModel: ChatMessageModel = getLocalModel(
                    MessageType.File2(
                        selectedFileInfo.fileSize, selectedFileInfo.fileName!!, WMDiskBridge.getDownloadPath(
                            getConversationId(), selectedFileInfo.fileTag!!, DownloadType.FILE, selectedFileInfo.fileName
                        )
                    )
                ) ?: return@launch

                localModel.fileTag = selectedFileInfo.fileTag

                val imInfo = ImFilesInfo(
                    selectedFileInfo.fileName,
                    selectedFileInfo.fileTag,
                    selectedFileInfo.fileName,
                    selectedFileInfo.fileSize.toInt()
                )

                startRequest(localModel, imInfo)
            }

            // 本地文件，先上传再发送
            selected.files.forEach { f ->

                //先紧急显示一条本地的消息过去
                val localModel: ChatMessageModel =
                    getLocalModel(MessageType.File2(f.Size, f.Name, f.Path)) ?: return@launch

                // The local message is shown and saved before the upload starts, so it appears at
                // once. The upload result then either sends it or marks it failed.
                emitSendMessage(SendMessageStatus.FileType(localModel))
                // 保存到本地
                MessageLocalDataSource.saveMessages(listOf(localModel.toChatMessageEntity()))

                // 开始上传文件
                val uploadResult =
                    WMDiskBridge.uploadFile(
                        getConversationId(),
                        f.Path,
                        localModel.msgTag,
                        callback = UploadResultCallback(this@ChatViewModel, localModel)
                    ).let {
                        // A failed upload becomes null here and is handled below as a network
                        // error.
                        it.getOrNull()
                    }

                // 上传失败
                if (uploadResult == null) {
                    updateChatMessageStatusWithNetError(localModel)
                } else {
                    WMDataCenter.keywordIds.remove(uploadResult.id)

                    // The tag returned by the upload replaces the local one before the file info
                    // is built.
                    localModel.fileTag = uploadResult.fileTag

                    LogUtil.log("wm_chat_message", "开始发送消息")

                    val info = ImFilesInfo(
                        localModel.fileName,
                        localModel.fileTag,
                        localModel.fileName,
                        localModel.fileSize.toInt(),
                    )

                    sendMessageSync(localModel, info)
                }
            }
            if (!withMessage.isNullOrEmpty()) {
                // The text is sent 200 ms after every file has been handled, so it comes after
                // them.
                delay(200)
                this@ChatViewModel.sendTextMessage(withMessage)
            }
        }
    }

    fun sendImageVideoItemized(
        context: Context,
        originalSend: Boolean,
        list: MutableList<WMMediaPickerFileInfo>,
        withMessage: String?
    ) {
        // An empty list sends nothing, including the text.
        if (list.isEmpty()) return

        uiScope.launch(exceptionHandler) {
            sendImageVideoItemizedSuspend(list, originalSend, context, this@ChatViewModel, withMessage)
        }
    }

    fun sendSimpleMessage(simpleModel: MessageType.SimpleMessage) {
        uiScope.launch(exceptionHandler) {
            val localModel: ChatMessageModel = getLocalModel(simpleModel) ?: return@launch
            startRequest(localModel, simpleModel)
        }
    }
}
