/*
 * Runs the send side of a chat screen. Each public send method launches a coroutine that asks
 * getLocalModel for a SENDING ChatMessageModel, which must first pass the online-service check.
 * The coroutine then either hands a request body to startRequest, or uploads the media through
 * WMDiskBridge and calls sendMessageSync. ChatMessageSender.sendTask returns a serial number that
 * keys sendMessageCache; the reply comes back to OnSkyCallback or OnSkyError, which find the model
 * again, store its new status through MessageLocalDataSource and report it with emitSendMessage,
 * whose flow all instances share and which also rewrites the conversation row. Failed messages go
 * out again through resendFailMessage, from the stored originalMsg or by uploading and rebuilding
 * by type; recall, local deletion, history paging and the online-service session fill the rest.
 */
package wind.wm.activity.chat.viewmodel

import android.widget.Toast
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.res.StringRes2
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import skydata.SkyResult
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import wind.net.ImRecallMsgServer
import wind.wm.activity.chat.InputMode
import wind.wm.activity.file.SelectFileResult
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.model.ChatMessageModel
import wind.wm.util.FileUtil2
import wind.wm.util.FileWriter
import wind.wm.util.LogUtil
import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.GsonUtils
import java.util.HashMap
import wind.net.model.response.BaseInfo
import wind.net.model.response.PictureInfo
import wind.net.model.response.VideoInfo
import wind.net.model.response.VoiceInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileType
import wind.wm.clouddisk.UploadCheckpoint
import wind.wm.manager.WMDataCenter
import wind.wm.network.request.message.ChatMessageSender
import wind.wm.util.WMCompressUtil
import protocol.toProtocolField
import wind.net.model.response.ChatInfo
import wind.net.model.response.MessageInfo
import wind.net.model.response.UrlInfo
import wind.wm.activity.chat.quote.ChatQuote
import wind.wm.activity.chat.quote.ImageQuote
import wind.wm.activity.chat.quote.VideoQuote
import wind.wm.extensions.toChatMessageEntity
import wind.wm.manager.AtUserManager
import wind.wm.manager.BuildManager
import wind.wm.manager.ParseManager
import wind.wm.manager.builder.tail.TailModel
import wind.wm.manager.builder.tail.TailSubType
import wind.wm.network.source.message.MessageLocalDataSource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import androidx.room.Transaction
import com.selmetix.sky.IWindSky
import com.selmetix.sky.protocol.processor.InterfaceFactory
import common.getResString
import entity.ConversationWithMessage
import kotlinx.coroutines.MainScope
import res.R
import strings.DefaultStrings
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.activity.onlineservice.request.IWMOnlineService
import wind.wm.activity.onlineservice.request.WMOnlineServiceImpl
import wind.wm.db.WMDBManager
import wind.wm.util.WMTimeUtil
import database.ChatMessageEntity
import database.UnreadMessage
import kotlinx.coroutines.flow.Flow
import wind.net.model.response.FunctionInfo
import wind.net.model.response.FunctionProfileInfo
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.ChatExtensions
import wind.wm.manager.OriginalMsgBuilder
import kotlinx.coroutines.delay
import wind.net.model.response.ImFilesInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.model.UserModel
import androidx.lifecycle.ViewModel
import ad0.AddressBookItem
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import wind.wm.db.MessageDao
import wind.wm.extensions.toChatMessageModel
import wind.wm.extensions.toGroupModel
import wind.wm.extensions.toUserModel
import wind.wm.network.source.contact.ContactLocalDataSource
import androidx.lifecycle.ViewModelProvider
import wind.iwind.chat.emoji.model.ImEmojicon

/**
 * Send results come back through OnSkyCallback and OnSkyError. sendMessageCache links each request
 * serial number to its local model; an entry is removed once the server has taken its message
 * (sendSuccess), a failed one stays for the resend.
 */
open class ChatViewModel(
    conversationId: Int,
    private var restartOnlineCallback: (() -> Unit)? = null,
    private var loadingCallback: (() -> Unit)? = null
) : MessageSyncViewModel(conversationId), ISkyDataListenerEx {

    // 在线客服异常信息
    private var onlineServiceError: String? = null

    /**
     * A SupervisorJob, so a failed child of uiScope cancels neither its siblings nor the scope,
     * and later launches on uiScope still run after a failure.
     */
    private val job = SupervisorJob()

    /**
     * Main-thread scope on that job. The send, upload and resend paths launch here, while recall,
     * delete and the avatar and re-edit events use viewModelScope.
     */
    internal val uiScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Swallows every exception from coroutines launched with it, with no logging.
     */
    // Swallows uncaught coroutine failures
    internal val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.getInstance().tryCatchLog(javaClass.name, throwable)
    }

    /**
     * With no replay, an event emitted while nothing collects is lost, and later collectors do not
     * see it.
     */
    // 自己撤回的消息
    internal val _selfRecallMessageFlow = MutableSharedFlow<ChatMessageModel>()
    val selfRecallMessageFlow: SharedFlow<ChatMessageModel> = _selfRecallMessageFlow.asSharedFlow()

    // 重新编辑消息
    private val _reEditMessageFlow = MutableSharedFlow<String>()
    /**
     * Carries the text of a recalled message back to the input, as reEditRecallMessage emits it.
     */
    val reEditMessageFlow: SharedFlow<String> = _reEditMessageFlow.asSharedFlow()
    /**
     * Key is the serial number returned by ChatMessageSender.sendTask. A failed build or send
     * stores under a negative key, so the next failure with the same number replaces it.
     */
    // 待发送的消息缓存
    val sendMessageCache = HashMap<Int, ChatMessageModel>()

    // 多选的消息
    val multipleSelectedLiveData = MutableLiveData<List<ChatMessageModel>>(mutableListOf())

    // 多选删除
    val multipleDeleteLiveData = MutableLiveData<List<ChatMessageModel>>()

    // 输入模式
    val inputModeLiveData = MutableLiveData<InputMode>()

    // 消息列表高度变化
    val listHeightChangeLiveData = MutableLiveData<Int>()

    // 显示引用
    val showQuoteLiveData = MutableLiveData<ChatMessageModel>()

    // 长按头像
    private val _longClickAvatarFlow = MutableSharedFlow<Pair<String, Int>>()
    /**
     * Emits (name, id) from setAvatarLongClick; like the other event flows it keeps nothing for
     * collectors that start later.
     */
    val longClickAvatarFlow: SharedFlow<Pair<String, Int>> = _longClickAvatarFlow.asSharedFlow()

    // item 是否处于 多选状态
    // 选择状态
    val selectStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Turns the cached thumbnail of a quoted picture or video into a server file tag by uploading
     * the cached file. Returns null when there is nothing to convert (no bytes, or a tag not
     * ending in "-stream"), when the cached file is missing, when the upload fails or yields no
     * tag, and on any exception; the caller then leaves the quoted protocol text as it was.
     */
    private suspend fun changeStream2FileTag(
        thumbData: ByteArray?,
        thumbTag: String
    ): String? {
        try {
            LogUtil.log("wm_chat_message","发送引用消息>>>流转fileTag>>>dataLength=${thumbData?.size},localThumbTag=${thumbTag}")
            if (thumbData == null || thumbData.isEmpty() || !thumbTag.endsWith("-stream")) {
                LogUtil.log("wm_chat_message","流转fileTag>>\u4E0D\u9700\u8981\u8F6C")
                return null
            }
            // thumbData itself is never written: only its size is checked, and the upload reads
            // the file already cached for thumbTag among this conversation's IMAGE downloads. For
            // thumbTag "a-stream" the file looked up is the IMAGE local path of "a-stream".
            val localUrl = WMDiskBridge.getLocalFilePath(
                getConversationId(),
                thumbTag,
                DownloadType.IMAGE
            )

            if (!FileUtil2.isFileExists(localUrl)) {
                LogUtil.log("wm_chat_message","流转fileTag>>\u6587\u4EF6\u4E0D\u5B58\u5728>>>$localUrl")
                return null
            }
            val uploadRes = WMDiskBridge.uploadFile(
                getConversationId(),
                localUrl
            )
            // A failed Result and a successful one with a null or empty tag both count as failure.
            if (!uploadRes.isSuccess || uploadRes.getOrNull()?.getFileTag()
                    .isNullOrEmpty()
            ) {
                LogUtil.log("wm_chat_message","流转fileTag>>\u4E0A\u4F20\u6587\u4EF6\u5931\u8D25")
                return null
            }
            val fileTag = uploadRes.getOrNull()?.getFileTag()
            LogUtil.log("wm_chat_message","流转fileTag>>\u6210\u529F>>>FileTag=$fileTag")
            return fileTag
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            return null
        }
    }

    /**
     * Used by the picture and video resend to reject a thumbnail or compressed picture that cannot
     * be decoded; an exception also counts as invalid.
     */
    private fun checkImageFileValid(imageFilePath: String): Boolean {
        try {
            // Decode bounds only; a missing or unreadable image leaves width/height not positive
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imageFilePath, options)
            return options.outWidth > 0 && options.outHeight > 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
        return false
    }

    /**
     * 检查上传文件
     */
    private fun checkUploadFile(result: SelectFileResult): Boolean {
        try {
            // Already tagged messages and local files count together and must number 1 to 9. For
            // example 4 messages plus 6 files is 10, and the whole selection is refused before any
            // message is created.
            val upCount = result.messages.size + result.files.size
            if (upCount == 0) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.im_chat_temp78), Toast.LENGTH_SHORT)
                return false
            }

            if (upCount > 9) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.choose_9_file_at_most), Toast.LENGTH_SHORT)
                return false
            }


            // Every file is checked before any toast, and the size problem wins: a selection with
            // one oversized file and one missing file shows only the size message.
            val over200MB = arrayListOf<String>()
            val errorFileList = arrayListOf<String>()

            for (fileInfo in result.files) {
                // The limit is 200 * 1024 * 1024 = 209,715,200 bytes, computed in Int without
                // overflow; a file of exactly that size passes.
                if (fileInfo.Size > 200 * 1024 * 1024) {
                    //文件大小不能超过200M
                    over200MB.add(fileInfo.Path)
                }

                //检查路径
                if(!FileUtil2.isFileExists(fileInfo.Path))errorFileList.add(fileInfo.Path)
            }

            if (over200MB.isNotEmpty()) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.im_chat_temp81), Toast.LENGTH_SHORT)
                return false
            } else if (errorFileList.isNotEmpty()) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.im_chat_temp79), Toast.LENGTH_SHORT)
                return false
            }
            return true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            return false
        }
    }

    /**
     * A file counts as a playable video when the metadata retriever opens it and reports a
     * duration. An exception from setDataSource or extraction falls through to the false result,
     * and the retriever is released in every case.
     */
    private fun checkVideoFileValid(filePath: String): Boolean {
        try {
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(filePath)
                val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                return duration != null
            } catch (ex: Exception) {

            } finally {
                mmr.release()
            }
            return false
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
        return false
    }

    /**
     * Writes thumbnail bytes into the local image cache under the thumb tag derived from fileTag
     * and returns that tag, so the thumbnail can later be found by tag. An existing file is kept,
     * not overwritten; null or empty bytes, or any failure, give null.
     */
    private fun getLocalThumbTag(
        conversationId: Int,
        thumbByteArray: ByteArray?,
        fileTag: String
    ): String? {
        try {
            if (thumbByteArray == null || thumbByteArray.isEmpty()) return null
            val localThumbTag = WMDiskBridge.getThumbTag(fileTag)
            val thumbPath = WMDiskBridge.getLocalFilePath(
                conversationId,
                localThumbTag,
                DownloadType.IMAGE
            )
            val file = File(thumbPath)
            if (!file.exists()) {
                FileWriter.writeBytes(thumbPath, thumbByteArray)

            }
            return localThumbTag
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            return null
        }
    }

    /**
     * Reply to recalling another member's message. Only the first element of the result is read, a
     * non-zero retCode is shown raw as code and message, and success does nothing in this method.
     */
    private fun onRecallResponse(skyResult: SkyResult) {
        try {
            val resp =
                skyResult.data?.getOrNull(0) as? ImRecallMsgServer.ImRecallMsgResponse ?: return
            if (resp.retCode != 0) {
                ToastUtils2.showToast("code=${resp.retCode},msg=${resp.retMsg}")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Reply to recalling one's own message: retCode 0 runs RecallUpdateBlock for the model on
     * viewModelScope, any other code shows a fixed failure text. A missing or differently typed
     * first element returns with nothing shown.
     */
    private fun onRecallResponseForModel(
        model: ChatMessageModel,
        skyResult: SkyResult
    ) {
        try {
            val resp =
                skyResult.data?.getOrNull(0) as? ImRecallMsgServer.ImRecallMsgResponse ?: return
            if (resp.retCode == 0) {
                //成功
                viewModelScope.launch(exceptionHandler) {
                    RecallUpdateBlock(this@ChatViewModel, model).invoke(this)
                }
            } else {
                //失败
                ToastUtils.showShort(StringRes2.im_chat_temp65)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    private fun resendFailFileMessage(localModel: ChatMessageModel) {
        try {

            //文件消息重新发送，在重发之前先校验是否存在
            val localUrl = localModel.temp
            // temp is the local path that getLocalModel stored for a File2. The resend stops only
            // when that file is gone and no fileTag is set; a message that already has a tag goes
            // on even without its local file.
            if (!FileUtil2.isFileExists(localUrl)) {
                if (localModel.fileTag.isNullOrEmpty()) {
                    ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
                    return
                }
            }

            uiScope.launch(exceptionHandler) {
                resendFailFileMessageBody(localModel,localUrl)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    /**
     * Shared by all instances. messageFlow, getType and getSendMessageFlow all return the same
     * read-only view of the one flow; getType only differs in being typed as nullable.
     */
    companion object {

        /**
         * This flow sits in the companion object, so every ChatViewModel instance shares it. With
         * no replay or buffer, emit suspends until current collectors take the value.
         */
        // Kept in the companion, so this one flow is shared by every ChatViewModel instance.
        private val _sendMessageFlow = MutableSharedFlow<SendMessageType>()
        /*发送中消息*/
        private val sendMessageFlow = _sendMessageFlow.asSharedFlow()

        /** The messages this user sends, any conversation's, as the group files page follows them. */
        fun messageFlow() = sendMessageFlow
        fun getType() = try {
            sendMessageFlow
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$Companion", e)
            null
        }

        fun getSendMessageFlow(): SharedFlow<SendMessageType> {
            return sendMessageFlow
        }
    }

    /**
     * Resends a picture (1) or video (24) from the ImageCacheInfo JSON that getLocalModel stored
     * in temp. It checks the cached files, recompresses from the source when the compressed file
     * is gone or broken, uploads the compressed file with its thumbnail, and sends the message
     * through sendMessageSync. A temp that does not parse ends the resend with nothing shown; a
     * failed upload marks the message failed.
     */
    private fun resendFailImageVideoWithCache(context: Context, localModel: ChatMessageModel) {
        try {
            val cacheInfo: ImageCacheInfo? = try {
                GsonUtils.fromJson(localModel.temp, ImageCacheInfo::class.java)
            } catch (e: Throwable) {
                null
            }
            if (cacheInfo == null) {
                return
            }
            // Gives up here only when all three paths are missing. If only the thumbnail is
            // missing, the decode check inside the coroutine still stops the resend with the same
            // message.
            if (!FileUtil2.isFileExists(cacheInfo.uri) && !FileUtil2.isFileExists(cacheInfo.thumbPath) && !FileUtil2.isFileExists(
                    cacheInfo.compressPath
                )
            ) {
                ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
                return
            }
            uiScope.launch(exceptionHandler) {
                try {
                    if (!checkImageFileValid(cacheInfo.thumbPath)) {
                        ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
                        return@launch
                    }
                    val uploadThumbPath = cacheInfo.thumbPath
                    // The compressed file is also the upload source, and recompression below
                    // writes to this same path, so the upload reads the new file.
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
                    if (!FileUtil2.isFileExists(uploadOriginalPath)) {
                        LogUtil.info(
                            "wm_chat_message",
                            "需要重新开始压缩>>>source=${cacheInfo.uri}>>>compressPath=${cacheInfo.compressPath}"
                        )
                        val startCompressTime = System.currentTimeMillis()
                        // The source is the stored uri string parsed back; type 1 compresses as
                        // IMAGE and everything else as VIDEO, and originalSend is passed through
                        // unchanged. A null result ends the coroutine here without changing the
                        // message status.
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
                        if (compressFile == null) {
                            return@launch
                        }
                        // fileSize follows the new file only when it was recompressed; otherwise
                        // the size stored when the message was created stays.
                        localModel.fileSize = compressFile.length()
                    }
                    // The checkpoint pairs the compressed file with its thumbnail, and the
                    // callback object is given this view model and the model. A failed Result
                    // becomes null here.
                    val uploadResult = WMDiskBridge.uploadImageOrVideo(
                        conversationId,
                        UploadCheckpoint(uploadOriginalPath, uploadThumbPath),
                        true,
                        ResendFailImageVideoWithCacheResult(this@ChatViewModel, localModel)
                    ).getOrNull()
                    if (uploadResult != null) {
                        // The upload's keywordId is taken out of the shared
                        // WMDataCenter.keywordIds once its result is in.
                        WMDataCenter.keywordIds.remove(uploadResult.keywordId)
                        localModel.fileTag = uploadResult.fileTag
                        localModel.thumbTag = uploadResult.thumbTag
                        // Type 24 builds a VideoInfo that also carries mediaDuration; any other
                        // type reaching here, meaning 1, builds a PictureInfo. Both take the new
                        // tags and the thumbnail size saved when the message was made.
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
                        // sendMessageSync suspends until the send reports back, so this coroutine
                        // ends only after OnSkyCallback or OnSkyError has handled the message.
                        sendMessageSync(localModel, info)
                        return@launch
                    }
                    // Reached when the upload failed: the stored row becomes status 3 with the
                    // resend tip.
                    updateChatMessageStatusWithNetError(localModel)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog(
                        "wind.wm.activity.chat.viewmodel.ChatViewModel\$resendFailImageVideoWithCache\$1", e
                    )
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    /**
     * Resends a voice clip from the recording path kept in temp: uploads it, takes the returned
     * fileTag and sends a VoiceInfo of mediaDuration and that tag. A null, empty or missing path
     * shows the file-missing text and launches nothing; a failed upload marks the message failed.
     */
    private fun resendFailVoiceMessage(localModel: ChatMessageModel) {
        try {
            val path = localModel.temp
            if (path != null && path.isNotEmpty() && FileUtil2.isFileExists(path)) {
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

    /**
     * Sends the stored originalMsg again as it is, with a log label chosen by msgType (0 and 4
     * share the text label, unlisted types get a general one). The listener is this view model, so
     * the reply lands in OnSkyCallback or OnSkyError like a first send. originalMsg must not be
     * null: `!!` throws otherwise and the catch below only logs.
     */
    private fun resendMessageByOriginalMsg(localModel: ChatMessageModel) {
        try {
            val taskId = ChatMessageSender.getInstance()!!.sendTask(
                conversationId, localModel.originalMsg!!, when (localModel.msgType) {
                    0 -> "重新发送文本"
                    1 -> "重新发送图片"
                    24 -> "重新发送视频"
                    4 -> "重新发送文本"
                    21 -> "重新发送多条合并转发"
                    12 -> "重新发送文件"
                    else -> "重新发送消息"
                }, localModel.msgTag, localModel.msgType, this@ChatViewModel
            )
            // Stored before the error call so the negative serial can still be looked up; for
            // example a refused task with serial -1 stores the model under -1 and then calls
            // OnSkyError(-1, -1).
            sendMessageCache[taskId] = localModel
            if (taskId < 0) {
                OnSkyError(taskId, taskId)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    /**
     * wm同步消息
     */
    suspend fun sendMessageSync(localModel: ChatMessageModel, baseInfo: BaseInfo?) = kotlin.runCatching {
        // Turns the callback-based send into a suspend call. The result is true after a reply,
        // false after an error or when no message could be built, and null when something throws.
        // The listener first runs this view model's own handler, so status updates and sendSuccess
        // run before the caller resumes.
        suspendCoroutine<Boolean> { continuation ->
            val skyMessageAndLog = BuildManager.buildMessagePair(body = baseInfo, conversationId = conversationId)
            LogUtil.log("wm_chat_message", "skyMessageAndLog=$skyMessageAndLog")
            skyMessageAndLog?.let {
                val taskResult = object : ISkyDataListenerEx {
                    override fun OnSkyCallback(data: SkyResult?) {
                        kotlin.runCatching {
                            this@ChatViewModel.OnSkyCallback(data)
                            continuation.resume(true)
                        }.onFailure {
                            Logger.getInstance().tryCatchLog(
                                "wind.wm.activity.chat.viewmodel.ChatViewModel\$sendMessageSync\$2\$requestSerialNum\$1",
                                it
                            )
                        }
                    }

                    override fun OnSkyError(code: Int, serialNum: Int) {
                        kotlin.runCatching {
                            this@ChatViewModel.OnSkyError(code, serialNum)
                            continuation.resume(false)
                        }.onFailure {
                            Logger.getInstance().tryCatchLog(
                                "wind.wm.activity.chat.viewmodel.ChatViewModel\$sendMessageSync\$2\$requestSerialNum\$1",
                                it
                            )
                        }
                    }
                }
                val requestSerialNum = ChatMessageSender.getInstance()!!.sendTask(
                    conversationId = conversationId,
                    message = skyMessageAndLog.first!!,
                    log = skyMessageAndLog.second,
                    tempMsgTag = localModel.msgTag,
                    msgType = localModel.msgType,
                    callback = taskResult
                )
                // The model keeps the built message in originalMsg, so a later resend of it takes
                // the resendMessageByOriginalMsg path instead of uploading again.
                sendMessageCache[requestSerialNum] = localModel.apply { originalMsg =  skyMessageAndLog.first}
                // A negative serial means the sender took no request. Running the error path here
                // both updates the message and resumes the caller with false, since no reply will
                // come.
                if (requestSerialNum < 0) {
                    taskResult.OnSkyError(requestSerialNum, requestSerialNum)
                }
            } ?: continuation.resume(false)
        }
    }.onFailure {
        Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", it)
    }.getOrNull()

    /**
     * 发送文本消息 V_1_3
     *
     * @param messageContent 信息内容
     * @param atList at列表
     */
    private suspend fun sendTextMessageV_1_3(messageContent: String?, atList: List<TailSubType.AT.Item>? = null, quote: TailSubType.Quote? = null, quoteMessageInfo: MessageInfo?) {
        // Text send used when the v1_3 switch is on. The local model shows the text with mentions
        // applied, while the ChatInfo actually sent keeps the raw messageContent and carries the
        // mentions and quote in its tail. With a quote and its MessageInfo, a quoted picture or
        // video thumbnail may be uploaded and its new tag written into the quoted protocol text
        // before sending.
        kotlin.runCatching {
            // 对bMsg文本内容进行 At 处理
            val atText = if (atList == null) {
                messageContent
            } else AtUserManager.applyAtText(messageContent.orEmpty(), atList)

            // 1 构成一条本地消息 TextSendContent
            val textSendContent = MessageType.TextMessage(atText.orEmpty())
            // 2 构造一条文本消息 ChatMessageModel
            val localModel = getLocalModel(textSendContent)?: return
            // 3 创建一条发送信息的 ChatInfo对象
            val sendTask = ChatInfo(messageContent.orEmpty())
            // 4 如果有@、引用，添加到发送任务的Tail中
            if (!atList.isNullOrEmpty() || quote != null) {
                // The tail is created only when there is something to put in it; a plain text
                // leaves tailModel unset.
                val tail = TailModel()
                if (!atList.isNullOrEmpty()) {
                    tail.setAtModel(TailSubType.AT(atList))
                }
                if (quote != null) {
                    tail.setQuoteModel(quote)
                }
                sendTask.tailModel = tail
            }
            // 5 如果有引用，组装一个引用对象加给sendTask.bodyInfo
            if (!quote?.quoteList.isNullOrEmpty() && quoteMessageInfo != null) {
                // Only the first quoted item is used, both for the quote object and for rewriting
                // its protocol text.
                val firstQuoteItem = quote!!.quoteList[0]
                // 引用对象
                val quoteObj = ChatQuote.create(quoteMessageInfo, firstQuoteItem.msgTag, firstQuoteItem.senderId, firstQuoteItem.sendTime)
                // 使用引用对象对引用文本的代码重新组装
                var quoteImgTag: String? = null
                // For quotes that are neither picture nor video, index stays 0 and quoteImgTag
                // stays null, so no rewrite happens.
                var index = 0
                if (quoteObj is ImageQuote) {
                    quoteImgTag = changeStream2FileTag(quoteObj.thumbData, quoteObj.thumbTag)
                    index = 3
                } else if (quoteObj is VideoQuote) {
                    quoteImgTag = changeStream2FileTag(quoteObj.thumbData, quoteObj.thumbTag)
                    index = 4
                }
                if (!quoteImgTag.isNullOrEmpty()) {
                    var quotedMsg = firstQuoteItem.quotedMsg
                    ParseManager.parseCode(quotedMsg)?.also { bodyType ->
                        val quotedMsgArray = quotedMsg.split("|").toMutableList()
                        // The protocol text is split on "|" and the field at bodyType + index - 1
                        // is replaced. For example, if parseCode gives 2 for a picture quote, the
                        // field at 2 + 3 - 1 = 4 (the fifth) takes the new tag; a split with fewer
                        // than five fields leaves the text as it was.
                        val insertLoc = bodyType+index-1
                        if (quotedMsgArray.size > insertLoc) {
                            quotedMsgArray[insertLoc] = quoteImgTag.toProtocolField()
                            quotedMsg = quotedMsgArray.joinToString("|")
                            firstQuoteItem.quotedMsg = quotedMsg
                            LogUtil.log("wm_chat_message", "发送引用消息>>>重新组装消息协议>>>message=$quotedMsg")
                        }
                    }
                }
                // 添加引用信息到bodyInfo
                val skyMessageAndLog = BuildManager.buildMessagePair(body = sendTask, conversationId = conversationId)
                skyMessageAndLog?.also {
                    val imChatMessageInfo = ParseManager.parseMessage(it.first.orEmpty()) ?: return@also
                    // Types 0 and 4 put the quote on sendTask itself, which the later build in
                    // startRequest sees; for 1, 24 and 12 it goes only on the parsed info stored
                    // in the local model. Any other body type gets no quote object.
                    when(imChatMessageInfo.bodyType) {
                        0 -> {
                            sendTask.chatQuote = quoteObj
                        }
                        1 -> {
                            imChatMessageInfo.pictureInfo?.chatQuote = quoteObj
                        }
                        24 -> {
                            imChatMessageInfo.videoInfo?.chatQuote = quoteObj
                        }
                        4 -> {
                            sendTask.chatQuote = quoteObj
                        }
                        12 -> {
                            imChatMessageInfo.imFileInfo?.chatQuote = quoteObj
                        }
                    }
                    // 带引用信息的发送消息更新本地消息model的messageInfo
                    localModel.messageInfo = imChatMessageInfo
                }
            }
            // 6 发送信息
            startRequest(localModel, sendTask)
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", it)
        }
    }

    /**
     * Last step of most sends: use a prebuilt SentRequest or build the message from sendTask, show
     * and store the local message, then send it with this view model as listener. The model is
     * emitted as FileType whatever its kind, and saved before sending so the row exists when the
     * reply arrives.
     */
    private suspend fun startRequest(messageModel: ChatMessageModel, sendTask: Any?) {
        kotlin.runCatching {
            LogUtil.log("wm_chat_message", "startRequest>>>执行请求网络、发送消息>>>tempMsgTag=${messageModel.msgTag}")
            val skyMessageAndLog = if (sendTask is MessageType.SentRequest) {
                Pair(sendTask.skyMessage, sendTask.logMessage)
            } else {
                BuildManager.buildMessagePair(body = sendTask, conversationId = conversationId)
            }
            LogUtil.log("wm_chat_message", "startRequest>>>执行请求网络、发送消息>>>skyMessageAndLog=$skyMessageAndLog")
            skyMessageAndLog?.also {
                messageModel.originalMsg = it.first
            }
            // 发送loading状态、开始上传的状态
            emitSendMessage(SendMessageType.FileType(messageModel))
            // 保存本地消息
            val insertBean = messageModel.toChatMessageEntity()
            MessageLocalDataSource.saveMessages(dataList = listOf(insertBean))
            // 发送消息
            val requestSerialNum = if (skyMessageAndLog != null) {
                // When no message was built, the serial is -1 and the model goes straight to the
                // error path below.
                ChatMessageSender.getInstance()!!.sendTask(
                    conversationId = messageModel.conversationId,
                    message = skyMessageAndLog.first!!,
                    log = skyMessageAndLog.second,
                    tempMsgTag = messageModel.msgTag,
                    msgType = messageModel.msgType,
                    callback = this
                )
            } else -1
            // originalMsg becomes empty when nothing was built, so resendFailMessage does not
            // resend it as is but rebuilds it by type.
            sendMessageCache[requestSerialNum] = messageModel.apply { originalMsg = skyMessageAndLog?.first ?: "" }
            if (requestSerialNum < 0) {
                OnSkyError(requestSerialNum, requestSerialNum)
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", it)
        }
    }

    /**
     * 聊天消息发送失败
     *
     * @param messageModel 消息模型
     */
    internal fun updateChatMessageStatusWithNetError(messageModel: ChatMessageModel) {
        // Marks the stored message failed (status 3 with the resend tip) and refreshes the
        // conversation row from the model, on uiScope so callers need not suspend. It leaves
        // model.msgStatus and the send flow untouched; updateChatMessageStatus is the variant that
        // changes both.
        kotlin.runCatching {
            uiScope.launch(exceptionHandler) {
                kotlin.runCatching {
                    MessageLocalDataSource.updateMessageStatus(
                        msgTag = messageModel.msgTag,
                        status = 3,
                        conversationId = messageModel.conversationId,
                        errorTips = "发送失败,请重新发送"
                    )
                    MessageLocalDataSource.updateConversationMessage(messageModel.toChatMessageEntity())
                }.onFailure {
                    Logger.getInstance().tryCatchLog(
                        "wind.wm.activity.chat.viewmodel.ChatViewModel\$updateChatMessageStatusWithNetError\$1",
                        it
                    )
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", it)
        }
    }

    /**
     * Handles every reply to a send whose listener is this view model, directly or through
     * sendMessageSync. The serial finds the model in sendMessageCache, and the first tag of its
     * originalMsg picks one of four branches. An unknown serial or any other tag does nothing.
     */
    override fun OnSkyCallback(data: SkyResult?) {
        kotlin.runCatching {
            uiScope.launch(exceptionHandler) {
                kotlin.runCatching {
                    data?.apply {
                        val serialNum = this.serialNum
                        val svrcode = this.code
                        sendMessageCache[serialNum]?.apply {
                            // The response is recorded under the message's tag before any branch,
                            // and getSendRespBean below is given the same model.
                            SendRespBean.record(msgTag, data)
                            when (SystemUtil.getStartMsgTags(originalMsg)) {
                                OdumMessageTags.SRV_TAG_MSG_SEND -> {
                                    // On code 0 the model becomes SUCCESS with the server's send
                                    // time, the stored message takes the server tag, the
                                    // conversation row is refreshed, and sendSuccess reports it
                                    // and drops the cache entry. If no response bean comes back,
                                    // nothing changes and the message stays SENDING.
                                    if (svrcode == 0) { // 发送成功
                                        kotlin.runCatching {
                                            val sendRespBean = SendRespBean.getSendRespBean(this@apply)
                                            sendRespBean?.also { bean ->
                                                msgStatus = ChatMessageStatus.SUCCESS
                                                msgDate = bean.sendTime
                                                LogUtil.log("wm_chat_message", "OnSkyCallback>>>发送消息成功>>>serverTag=${bean.serverTag}")
                                                MessageLocalDataSource.updateSendSuccess(
                                                    this@apply.msgTag.orEmpty(),
                                                    bean.serverTag,
                                                    this@apply,
                                                )
                                                MessageLocalDataSource.updateConversationMessage(this@apply.toChatMessageEntity())
                                                sendSuccess(bean.serverTag, conversationId, bean.sendTime, msgTag.orEmpty())
                                            }
                                        }.onFailure {
                                            Logger.getInstance().tryCatchLog(
                                                "wind.wm.activity.chat.viewmodel.ChatViewModel\$OnSkyCallback\$1",
                                                it
                                            )
                                        }
                                    } else {
                                        // Any other code marks it FAIL; updateChatMessageStatus
                                        // stores status 3 with the tip and emits the model, and
                                        // the cache entry is kept.
                                        msgStatus = ChatMessageStatus.FAIL
                                        updateChatMessageStatus(this@apply, 3)
                                    }
                                }

                                OdumMessageTags.SRV_TAG_UPLOAD -> {
                                    if (svrcode == 0) { // 成功拿到 urlInfo
                                        // The reply body becomes the model's userInfo. Without a
                                        // fileUrl the address counts as expired and the message is
                                        // marked failed; with one the message goes back to SENDING
                                        // and its file is uploaded through uploadFile.
                                        userInfo = this.parseBody(UrlInfo::class.java)
                                        LogUtil.log("wm_chat_message", "sendFileMessage>>>创建URL成功，获取到UrlInfo>>>")
                                        if (fileUrl == null) {
                                            resetUrlExpiredTime(this@apply)
                                        } else {
                                            msgStatus = ChatMessageStatus.SENDING
                                            uploadFile()
                                        }
                                    } else { // 获取 urlInfo 失败
                                        msgStatus = ChatMessageStatus.FAIL
                                        LogUtil.log(
                                            "wm_chat_message",
                                            "sendFileMessage>>>获取上传地址、创建URL失败>>>" + data.mErrMsg
                                        )
                                        updateChatMessageStatus(this@apply, 3)
                                    }
                                }

                                OdumMessageTags.SEV_TAG_PIC_THUMBNAIL_UPLOAD -> {
                                    // This branch tests the error message rather than the code: an
                                    // empty mErrMsg stores the thumbnail URL and moves on to the
                                    // file, while an error still uploads the file and starts the
                                    // once-a-second status report.
                                    if (data.mErrMsg.isNullOrEmpty()) {  // 先上传的缩略图
                                        thumbnailUrl = this.parseBody(UrlInfo::class.java)?.resUrl?.thumb?.url?.apply {
                                            thumbnailUrl = this
                                        }
                                        LogUtil.log("wm_chat_message", "uploadFile>>>成功获取到resId>>>")
                                        svrSendFileMsg()
                                    } else { // 上传缩略图失败
                                        msgStatus = ChatMessageStatus.SENDING
                                        uploadFile()
                                        startLoopCheckUpStatus()
                                    }
                                }

                                OdumMessageTags.SEND_TAG_GET_FILE_RES_ID -> {
                                    // Code 0 stores status 2 with the server's time and tag
                                    // through updateChatMessageStatus, which also runs sendSuccess
                                    // when the tag is not empty; any other code stores status 3.
                                    if (svrcode == 0) { // 发送文件成功
                                        kotlin.runCatching {
                                            // 上传进度100%  代表上传成功
                                            // 请同步服务器数据，发送时间，服务器Id
                                            val sendRespBean = SendRespBean.getSendRespBean(this@apply)
                                            sendRespBean?.also { bean ->
                                                this@apply.msgStatus = ChatMessageStatus.SUCCESS
                                                this@apply.msgDate = bean.sendTime
                                                LogUtil.log("wm_chat_message", "OnSkyCallback>>>发送文件消息成功>>>serverTag=${bean.serverTag}")
                                                updateChatMessageStatus(this@apply, 2, bean.sendTime, bean.serverTag)
                                            }
                                        }.onFailure {
                                            Logger.getInstance().tryCatchLog(
                                                "wind.wm.activity.chat.viewmodel.ChatViewModel\$OnSkyCallback\$1",
                                                it
                                            )
                                        }
                                    } else {
                                        this@apply.msgStatus = ChatMessageStatus.FAIL
                                        updateChatMessageStatus(this@apply, 3)
                                    }
                                }
                            }
                        }
                    }
                }.onFailure {
                    Logger.getInstance().tryCatchLog(
                        "wind.wm.activity.chat.viewmodel.ChatViewModel\$OnSkyCallback\$1",
                        it
                    )
                }
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", it)
        }
    }


    // 加载完成

    /**
     * The upload address of a file message is missing or expired: the address is dropped and the
     * message marked failed, so that a resend asks again (through the HTTP upload).
     */
    private fun resetUrlExpiredTime(model: ChatMessageModel) {
        model.userInfo = null
        updateChatMessageStatusWithNetError(model)
    }

    /**
     * Uploads the message's local file and sends the message once it is up, by the app's HTTP
     * upload: voice from its recording, pictures and videos from their cached files, other files
     * from their path (a file that already has its tag is sent without uploading again).
     */
    private fun ChatMessageModel.uploadFile() {
        when (msgType) {
            9 -> resendFailVoiceMessage(this)
            // The application context is used because this path starts from a server reply, where
            // no screen context is at hand.
            1, 24 -> resendFailImageVideoWithCache(com.blankj.utilcode.util.Utils.getApp(), this)
            else -> resendFailFileMessage(this)
        }
    }

    /** Sends the file message now that its thumbnail is up (the file itself goes with it). */
    private fun ChatMessageModel.svrSendFileMsg() {
        uploadFile()
    }

    /**
     * Reports the message's state to the screens once a second while it is still being sent, so
     * the upload shows its progress; stops when it is sent or failed, or after a minute.
     */
    private fun ChatMessageModel.startLoopCheckUpStatus() {
        val model = this
        uiScope.launch(exceptionHandler) {
            // 60 rounds of 1000 ms give about one minute. The model is emitted before its status
            // is checked, so the final SUCCESS or FAIL state is also sent once before the loop
            // stops.
            repeat(60) {
                delay(1000L)
                emitSendMessage(SendMessageType.FileType(model))
                if (model.msgStatus != ChatMessageStatus.SENDING) return@launch
            }
        }
    }

    /**
     * Stores the message's new status ([status] code: 2 sent, 3 failed). A sent message with the
     * server's [serverTag] takes that tag and the server's [sendTime]; the screens get the change.
     */
    private suspend fun updateChatMessageStatus(
        model: ChatMessageModel,
        status: Int,
        sendTime: String? = null,
        serverTag: String? = null
    ) {
        // sendTime, when given, replaces msgDate before anything is stored, so the stored row and
        // sendSuccess both use the server's time.
        model.msgStatus = ChatMessageStatus.of(status)
        if (sendTime != null) model.msgDate = sendTime
        // Only a success that has a server tag takes the sendSuccess path. For example (model, 2,
        // "t", "") stores status 2 with an empty tip and emits the model but keeps its cache
        // entry; (model, 3) stores the failure tip.
        if (model.msgStatus == ChatMessageStatus.SUCCESS && !serverTag.isNullOrEmpty()) {
            MessageLocalDataSource.updateSendSuccess(model.msgTag, serverTag, model)
            sendSuccess(serverTag, model.conversationId, model.msgDate, model.msgTag)
        } else {
            MessageLocalDataSource.updateMessageStatus(
                msgTag = model.msgTag,
                status = status,
                conversationId = model.conversationId,
                errorTips = if (model.msgStatus == ChatMessageStatus.FAIL) "发送失败,请重新发送" else ""
            )
            emitSendMessage(SendMessageType.FileType(model))
        }
    }

    /**
     * The server took the message with local tag [msgTag] as [serverTag] at [sendTime]: the
     * screens are told, and its pending send is done.
     */
    private suspend fun sendSuccess(serverTag: String, conversationId: Int, sendTime: String, msgTag: String) {
        // The entry is found by local tag and conversation, not by serial. When none matches, for
        // example on a second success reply for the same message, nothing is emitted.
        val entry = sendMessageCache.entries.firstOrNull {
            it.value.msgTag == msgTag && it.value.conversationId == conversationId
        } ?: return
        entry.value.msgDate = sendTime
        emitSendMessage(SendMessageType.SendSuccess(entry.value, serverTag))
        // Removing the entry ends the tracking of this send; a later reply with its serial finds
        // nothing in OnSkyCallback.
        sendMessageCache.remove(entry.key)
    }

    /**
     * Moves the error onto uiScope; handleSkyError gets the code and the serial that keys
     * sendMessageCache. The send paths above call this with a negative serial as both arguments
     * when sendTask returned one.
     */
    override fun OnSkyError(code: Int, serialNum: Int) {
        uiScope.launch(context = exceptionHandler) {
            handleSkyError(code, serialNum)
        }
    }

    /**
     * Cancels the logged-in user's place in the online-service queue. A serviceId that is not a
     * number is sent as 0, and callback is wrapped in a CancelQueuingListener.
     */
    fun cancelOnlineServiceQueuing(callback: () -> Unit) {
        InterfaceFactory.getInterface(
            IWMOnlineService::class.java, WMOnlineServiceImpl::class.java, null
        ).cancelOnlineServiceQueuing(
            WMDataCenter.loginUserId,
            WMOnlineServiceChatFragment.onlineServiceInfo.serviceId.toIntOrNull() ?: 0,
            CancelQueuingListener { callback() }
        )
    }

    //检查在线客服状态
    suspend fun checkOnlineServiceStatus(message: String) =

        if (conversationId != 0) {

            // A conversation that is not the online-service group may always send. The service
            // group may send when its serviceStatus is 1, 2, 3 or 51, and otherwise a new session
            // is started with this message. With no conversation yet (0), the loading callback
            // runs and a session is started; the result is null when starting throws.
            if (conversationId == WMOnlineServiceChatFragment.onlineServiceInfo.groupId) {

                val onlineServiceStatus = listOf(1, 2, 3, 51)

                if (onlineServiceStatus.contains(WMOnlineServiceChatFragment.onlineServiceInfo.serviceStatus)) {

                    true

                } else initiateOnlineServiceV2(message)

            } else true //不是在线客服会话窗口

        } else {

            loadingCallback?.invoke()

            initiateOnlineServiceV2(message).apply {

                if (this == true) {

                    // On success the view model takes the service group as its conversation, so
                    // the model getLocalModel builds next, and later pages and conversation
                    // writes, use that id.
                    conversationId = WMOnlineServiceChatFragment.onlineServiceInfo.groupId

                    uiScope.launch(exceptionHandler) {

                    }

                }

            }

        }

    /**
     * Reads the connection once and shows a long network-error toast when it is down; the caller
     * gets the same boolean.
     */
    fun checkSkyConnected(): Boolean =
        IWindSky.getInstance().isConnected.also {
            LogUtil.log("wm_chat_message", "检查当前sky连接状态>>>checkSkyConnected=$it")
            if (!it) ToastUtils.showLong(getResString(R.string.network_exception))
        }

    //删除消息
    @Transaction
    fun deleteLocalMessage(list: List<ChatMessageModel>, updateModel: ChatMessageModel?) {
        // An empty list returns at once without launching; otherwise deleteLocalMessageWork gets
        // the list and the optional model to update.
        if (list.isEmpty()) return
        viewModelScope.launch(context = exceptionHandler) {
            deleteLocalMessageWork(list, updateModel)
        }
    }

    //下载文件
    suspend fun downloadFile(model: ChatMessageModel): Boolean =
        WMDiskBridge.download(
            model.fileTag!!,
            model.conversationId,
            model.senderId,
            model.fileName!!,
            DownloadType.FILE,
            onSuccess = { _, _ -> }
        )
            .apply {
                // The keyword entry is dropped by msgTag whether or not the download succeeded.
                // fileTag and fileName must be set: `!!` throws otherwise and this function does
                // not catch it. Success means a successful Result with a non-null value.
                WMDataCenter.keywordIds.remove(model.msgTag)
            }
            .run {
                isSuccess && getOrNull() != null
            }

    //发送临时消息流
    suspend fun emitOneTempMessage(model: ChatMessageModel) =
        emitSendMessage(SendMessageType.FileType(model))

    suspend fun emitSendMessage(status: SendMessageType) {

        // The flow has no buffer, so this waits until every current collector has taken the value;
        // the conversation row below is written only after that.
        _sendMessageFlow.emit(status)

        // The row is keyed by the logged-in user and this view model's conversationId, not the
        // message's own, so an emission always updates the conversation this view model shows.
        WMDBManager.instance.getDatabase().conversationDao().getConversation(
            WMDataCenter.loginUserId, conversationId
        ).run {
            // The row is rebuilt from scratch. Only stickyTop and noDisturbance carry over from the
            // stored row, and both become false when no row exists.
            WMDBManager.instance.getDatabase().conversationDao()
                .insertConversation(
                    ConversationWithMessage(
                        WMDataCenter.loginUserId, conversationId, this@run?.stickyTop ?: false
                    )
                        .apply {
                            unreadCount = 0
                            noDisturbance = this@run?.noDisturbance ?: false
                            sendUserId = status.type.senderId
                            messageDate = status.type.msgDate
                            msgTag = status.type.msgTag
                            // messageTime is msgDate parsed to milliseconds, stored beside the
                            // string form in messageDate.
                            messageTime = WMTimeUtil.parseMillis(status.type.msgDate)
                            msgStatus = status.type.msgStatus
                            originalMsg = status.type.originalMsg.orEmpty()
                            // The preview is the text itself for types 0 and 4 and a fixed
                            // placeholder otherwise. For example a voice message (9) shows
                            // TYPE_9_MSG; a type 10 shows PROFILE_MSG with profileInfo, else
                            // GROUP_FILE_MSG with groupFileInfo, else DEFAULT_MSG, which a link
                            // (23) also gets.
                            textContent = when (status.type.msgType) {
                                0 -> status.type.textContent.orEmpty()
                                1 -> DefaultStrings.TYPE_1_MSG
                                4 -> status.type.textContent.orEmpty()
                                9 -> DefaultStrings.TYPE_9_MSG
                                12 -> DefaultStrings.TYPE_12_MSG
                                21 -> DefaultStrings.TYPE_21_MSG
                                24 -> DefaultStrings.TYPE_24_MSG
                                10 -> status.type.messageInfo?.functionInfo?.profileInfo?.let {//个人名片
                                    DefaultStrings.PROFILE_MSG
                                } ?: status.type.messageInfo?.functionInfo?.groupFileInfo?.let {//群文件
                                    DefaultStrings.GROUP_FILE_MSG
                                } ?: DefaultStrings.DEFAULT_MSG

                                else -> DefaultStrings.DEFAULT_MSG
                            }
                            hide = false
                        }
                )
        }
    }

    /**
     * Builds the local SENDING model for a message type, or gives null when the online-service
     * check refuses or anything throws; every send path stops when it gets null.
     */
    suspend fun getLocalModel(messageType: MessageType): ChatMessageModel? = try {
        // The placeholder text for each type is what the status check receives. Text messages pass
        // their own text instead.
        val originalMsg = when (messageType) {
            is MessageType.ImageMessage -> DefaultStrings.IMAGE_MSG
            is MessageType.File2 -> DefaultStrings.FILE_MSG
            is MessageType.TextMessage -> messageType.getMessage()
            is MessageType.Voice -> DefaultStrings.VOICE_MSG
            is MessageType.Card2 -> DefaultStrings.CARD_MSG
            is MessageType.VideoMessage -> DefaultStrings.VIDEO_MSG
            else -> DefaultStrings.LINK_MSG
        }

        // A null result, from a session start that threw, is refused like false.
        if (checkOnlineServiceStatus(originalMsg) != true){
            // onlineServiceError is filled by initiateOnlineServiceV2 or setOnlineServiceError;
            // when it is empty a fixed text is shown.
            ToastUtils.showShort(if (onlineServiceError.isNullOrEmpty()) "在线客服状态异常，请稍等" else onlineServiceError)
            null
        } else {
            // Each model gets the current time as text, the next sequence number as its local
            // msgTag, and a messageId made from both; the user is its sender.
            val timeStr = WMTimeUtil.formatTime(WMTimeUtil.getCurrentTime())
            val msgTag = ChatSettings.nextSequence()
            val msgId = ChatMessageModel.createMessageId(timeStr, msgTag)
            val msgModel = ChatMessageModel(
                msgId,
                WMDataCenter.getSelfId(),
                ChatMessageEntity.createUniqueId("", timeStr),
                WMDataCenter.getSelfId(),
                conversationId,
                timeStr,
                messageType.getType(),
                -1,
                false,
                ChatMessageStatus.SENDING
            )

            // Fields by type; Url and SentRequest fall to the empty branch and keep only the
            // common fields.
            when (messageType) {
                is MessageType.TextMessage -> {
                    msgModel.textContent = messageType.getMessage()
                    msgModel.bigEmoji = messageType.getEmojicon()
                }

                is MessageType.VideoMessage -> {
                    // For videos and pictures temp is ImageCacheInfo JSON, which
                    // resendFailImageVideoWithCache parses; for files and voice it is the plain
                    // local path the file and voice resends read.
                    msgModel.temp = GsonUtils.toJson(
                        ImageCacheInfo(
                            messageType.getUri().toString(),
                            messageType.getCompressPath(),
                            messageType.getThumbPath(),
                            messageType.getOriginalSend()
                        )
                    )
                    msgModel.thumbWidth = messageType.getThumbWidth()
                    msgModel.thumbHeight = messageType.getThumbHeight()
                    msgModel.mediaDuration = messageType.getDuration()
                }

                is MessageType.Card2 -> {
                    val functionProfileInfo = FunctionProfileInfo(
                        messageType.avatarId.toString(),
                        messageType.companyName,
                        messageType.email,
                        messageType.imUserId,
                        messageType.name
                    )
                    val functionInfo = FunctionInfo()
                    functionInfo.profileInfo = functionProfileInfo

                    val messageInfo = MessageInfo()
                    // Body type 10 with profileInfo is what emitSendMessage previews with the
                    // profile placeholder.
                    messageInfo.bodyType = 10
                    messageInfo.functionInfo = functionInfo
                    msgModel.messageInfo = messageInfo
                }

                is MessageType.File2 -> {
                    msgModel.fileSize = messageType.fileSize
                    msgModel.fileName = messageType.fileName
                    msgModel.temp = messageType.filePath
                }

                is MessageType.ImageMessage -> {
                    msgModel.temp = GsonUtils.toJson(
                        ImageCacheInfo(
                            messageType.getUri().toString(), messageType.getCompressPath(), messageType.getThumbPath(),
                            messageType.getOriginalSend()
                        )
                    )
                    msgModel.thumbWidth = messageType.getThumbWidth()
                    msgModel.thumbHeight = messageType.getThumbHeight()
                }

                is MessageType.SimpleMessage -> {
                    // The prebuilt text is parsed so the local model carries its MessageInfo
                    // before sending; it is null when ParseManager cannot parse it.
                    msgModel.originalMsg = messageType.originalMsg
                    msgModel.messageInfo = ParseManager.parseMessage(msgModel.originalMsg)
                }

                is MessageType.Voice -> {
                    msgModel.mediaDuration = messageType.duration
                    msgModel.temp = messageType.filePath
                }

                else -> {}
            }

            msgModel
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        null
    }

    /**
     * Keyed only by the logged-in user, not by this conversation; null when opening it throws.
     */
    fun getMessageUnreadFlow(): Flow<List<UnreadMessage>>? = try {
        messageRepository.messageDao().unreadMessageFlow(WMDataCenter.loginUserId)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        null
    }

    suspend fun initiateOnlineServiceV2(message: String, forceManual: Boolean = false): Boolean? = try {
        // isPrivate is 0 only when smart service is on and manual was not forced; forceManual =
        // true always gives 1. The previous error is cleared first, so only this attempt's error
        // can be shown.
        val isPrivate = if (!forceManual && WMDataCenter.getSwitchModel().smartServiceEnable) 0 else 1
        onlineServiceError = null

        // Suspends until InitiateOnlineServiceListener, given the continuation and this view
        // model, resumes it.
        suspendCoroutine<Boolean> { continuation ->
            val conversationListener = object : ConversationListener{
                override fun processDialog(info: DialogInfo?) {
                    if (info != null && info.passcode == 2) {
                        onlineServiceError = info.content
                    }
                    continuation.resume(true)
                }

                override fun success(info: RespConversationInfo?) {
                }

                override fun processResponse(resp: BaseSendSuccessResp?) {
                }

                override fun error(code: String?, message: String?) {
                    onlineServiceError = message
                    continuation.resume(false)
                }
            }
            InterfaceFactory.getInterface(IWMOnlineService::class.java, WMOnlineServiceImpl::class.java, null)
                .initiateOnlineServiceV2(isPrivate, message, InitiateOnlineServiceListener(continuation, this@ChatViewModel))
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        null
    }

    fun reEditRecallMessage(model: ChatMessageModel) {
        try {
            viewModelScope.launch(exceptionHandler) {
                // A recalled message without text emits an empty string.
                _reEditMessageFlow.emit(model.textContent.orEmpty())
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }


    /**
     * 撤回消息
     */
    fun recall(last2Min: Boolean, model: ChatMessageModel) {
        try {
            // Own message: the chat type is 1 for a single chat and 2 otherwise, and a success
            // reply updates the local message through onRecallResponseForModel. Another member's
            // message: its sender is passed, the chat type is always 2, and the reply only reports
            // errors.
            if (last2Min) {
                ImRecallMsgServer.getInstance().recallSelfMessage(
                    WMDataCenter.getSelfId(),
                    intArrayOf(model.conversationId),
                    if (ChatExtensions.isSingleChat(model.conversationId)) 1 else 2,
                    model.msgTag,
                    model.msgDate
                ) {
                    onRecallResponseForModel(model, it)
                }
            } else {
                ImRecallMsgServer.getInstance().recallOtherMessage(
                    model.senderId,
                    WMDataCenter.getSelfId(),
                    intArrayOf(model.conversationId),
                    2,
                    model.msgTag,
                    model.msgDate
                ) {
                    onRecallResponse(it)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun resendFailMessage(context: Context, localModel: ChatMessageModel) {
        try {
            // A stored originalMsg wins whatever the type and is sent again as it is; only without
            // one is the message rebuilt or uploaded again by msgType.
            if (!localModel.originalMsg.isNullOrEmpty()) {
                resendMessageByOriginalMsg(localModel)
                return
            }
            when (localModel.msgType) {
                // Text types rebuild from the parsed chatInfo; when that yields nothing the resend
                // does nothing and shows nothing.
                0, 4 -> {
                    val first = OriginalMsgBuilder.build(
                        info = localModel.messageInfo?.chatInfo,
                        conversationId = conversationId
                    )?.first
                    if (first != null) {
                        localModel.originalMsg = first
                        resendMessageByOriginalMsg(localModel)
                    }
                }

                // Media, voice and files go through upload again; cards and merged forwards
                // rebuild from their stored info and return with nothing shown when it is missing.
                1, 24 -> resendFailImageVideoWithCache(context, localModel)

                9 -> resendFailVoiceMessage(localModel)

                10 -> {
                    val profileInfo = localModel.messageInfo?.functionInfo?.profileInfo ?: return
                    val first = OriginalMsgBuilder.build(
                        info = profileInfo,
                        conversationId = conversationId
                    )?.first ?: return
                    localModel.originalMsg = first
                    resendMessageByOriginalMsg(localModel)
                }

                12 -> resendFailFileMessage(localModel)

                21 -> {
                    val multiMessagesInfo = localModel.messageInfo?.multiMessagesInfo ?: return
                    val first = OriginalMsgBuilder.build(
                        info = multiMessagesInfo,
                        conversationId = conversationId
                    )?.first ?: return
                    localModel.originalMsg = first
                    resendMessageByOriginalMsg(localModel)
                }

                else -> ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }



    fun sendCardMessage(userModel: UserModel, withMessage: String?) {
        uiScope.launch(exceptionHandler) {
            sendCardMessageSuspend(userModel, this@ChatViewModel, withMessage)
        }
    }

    fun sendFileMessage(selected: SelectFileResult, withMessage: String? = null) {
        uiScope.launch(exceptionHandler) {
            // An invalid selection stops here with a toast, before any message is created.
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

                // These messages already have a file on the server, so the tag is reused and
                // startRequest sends at once; temp holds the path the file would be downloaded to.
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
            selected.files.forEach { selectedFile ->

                //先紧急显示一条本地的消息过去
                val localModel: ChatMessageModel =
                    getLocalModel(MessageType.File2(selectedFile.Size, selectedFile.Name, selectedFile.Path)) ?: return@launch

                // Shown and stored before the upload so the row appears while the file uploads;
                // sendMessageSync below does not save it again. A null from getLocalModel ends the
                // whole coroutine, so later files and the trailing text are not sent.
                emitSendMessage(SendMessageType.FileType(localModel))
                // 保存到本地
                MessageLocalDataSource.saveMessages(listOf(localModel.toChatMessageEntity()))

                // 开始上传文件
                val uploadResult =
                    WMDiskBridge.uploadFile(
                        getConversationId(),
                        selectedFile.Path,
                        localModel.msgTag,
                        callback = SendFileMessageResult(this@ChatViewModel, localModel)
                    ).let {
                        it.getOrNull()
                    }

                // 上传失败
                if (uploadResult == null) {
                    updateChatMessageStatusWithNetError(localModel)
                } else {
                    // The result's id is removed from WMDataCenter.keywordIds once the upload
                    // finished.
                    WMDataCenter.keywordIds.remove(uploadResult.id)

                    localModel.fileTag = uploadResult.fileTag

                    LogUtil.log("wm_chat_message", "开始发送消息")

                    // fileSize.toInt() fits here: the 200 MB limit keeps a local file at most
                    // 209,715,200 bytes, far below Int.MAX_VALUE (2,147,483,647).
                    val info = ImFilesInfo(
                        localModel.fileName,
                        localModel.fileTag,
                        localModel.fileName,
                        localModel.fileSize.toInt(),
                    )

                    // Files go one by one: each waits for its send reply before the next upload
                    // starts.
                    sendMessageSync(localModel, info)
                }
            }
            // The text follows 200 ms after the last file, in its own sendTextMessage coroutine.
            if (!withMessage.isNullOrEmpty()) {
                delay(200)
                this@ChatViewModel.sendTextMessage(withMessage)
            }
        }
    }

    fun sendImageVideoItemized(
        context: Context,
        originalSend: Boolean,
        list: List<WMMediaPickerFileInfo>,
        withMessage: String? = null
    ) {
        // An empty pick returns without launching anything.
        if (list.isEmpty()) return

        uiScope.launch(exceptionHandler) {
            sendImageVideoItemizedSuspend(list, originalSend, context, this@ChatViewModel, withMessage)
        }
    }

    fun sendSimpleMessage(simpleModel: MessageType.SimpleMessage) {
        uiScope.launch(exceptionHandler) {
            // startRequest gets the SimpleMessage itself as the body to build from.
            val localModel: ChatMessageModel = getLocalModel(simpleModel) ?: return@launch
            startRequest(localModel, simpleModel)
        }
    }

    fun sendTextMessage(
        messageContent: String, // 消息
        atList: List<TailSubType.AT.Item>? = null, // @消息集合
        quote: TailSubType.Quote? = null,    // 引用消息
        quoteMessageInfo: MessageInfo? = null
    ) {
        try {
            uiScope.launch(exceptionHandler) {
                try {
                    // The old path applies mentions to the text that is both shown and sent and
                    // ignores quote and quoteMessageInfo; the v1_3 path sends the raw text with
                    // mentions and quote in the tail.
                    if (WMDataCenter.instance.switchModel.v1_3Enable){
                        sendTextMessageV_1_3(messageContent, atList, quote, quoteMessageInfo)
                    } else {
                        val currentMessage = atList?.run { AtUserManager.instance.applyAtText(messageContent, atList) } ?: messageContent
                        getLocalModel(MessageType.TextMessage(currentMessage))?.let { chatModel ->
                            // 发起请求
                            startRequest(chatModel, ChatInfo(currentMessage))
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$sendTextMessage\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun sendUrlMessage(
        urlInfo: UrlInfo,
        withMessage: String?
    ) {
        try {
            uiScope.launch(exceptionHandler) {
                try {
                    // A link is type 23 and goes through startRequest with the UrlInfo as body; an
                    // optional text follows 200 ms later. Nothing is sent, text included, when
                    // getLocalModel refuses.
                    getLocalModel(MessageType.Url(urlInfo))?.let { wrapperModel ->
                        // 发起请求
                        startRequest(wrapperModel, urlInfo)
                        // 带文本消息
                        if (!withMessage.isNullOrEmpty()) {
                            delay(200)
                            sendTextMessage(messageContent = withMessage)
                        }
                    }
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$sendUrlMessage\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun sendVoiceMessage(
        filePath: String,
        duration: Float
    ) {
        try {
            uiScope.launch(exceptionHandler) {
                this@ChatViewModel.sendVoiceMessageCoroutine(filePath, duration)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun setAvatarLongClick(
        name: String,
        id: Int
    ) {
        try {
            viewModelScope.launch(exceptionHandler) {
                try {
                    _longClickAvatarFlow.emit(Pair(name, id))
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$setAvatarLongClick\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun setConversationMessageRead() {
        try {
            // Dispatchers.IO replaces the scope's Main dispatcher for this database write; a
            // conversation id of 0, where no conversation exists yet, marks nothing.
            uiScope.launch(Dispatchers.IO + exceptionHandler) {
                try {
                    // 修改该会话的所有消息都是已读的状态
                    if (conversationId!=0) messageRepository.markConversationRead(conversationId!!)
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$setConversationMessageRead\$1", e)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun setLoadingCallback(loadingCallback: (() -> Unit)?) {
        try {
            this.loadingCallback = loadingCallback
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun setOnlineServiceError(onlineServiceError: String?) {
        try {
            this.onlineServiceError = onlineServiceError
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun setRestartOnlineCallback(restartOnlineCallback: (() -> Unit)?) {
        try {
            this.restartOnlineCallback = restartOnlineCallback
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    /**
     * Type codes become the local model's msgType: text 4, picture 1, file 12, voice 9, card 10,
     * link 23, video 24; SimpleMessage and SentRequest carry the code they are given. The resend
     * and preview code treat text codes 0 and 4 alike.
     */
    sealed class MessageType(private val type: Int) {
        fun getType(): Int {
            return type
        }

        class TextMessage(private val message: String) : MessageType(4) {
            fun getMessage(): String {
                return message
            }

            /**
             * getLocalModel stores the result as the model's bigEmoji.
             */
            fun getEmojicon(): ImEmojicon? {
                return ChatMessageModel.createEmojicon(message)
            }

            /**
             * TextMessage, ImageMessage and VideoMessage compare by their fields; the other
             * subclasses keep identity equality, so two File2 with the same values are not equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TextMessage) return false

                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int {
                return message.hashCode()
            }

            override fun toString(): String {
                return "TextMessage(message=$message)"
            }
        }

        class ImageMessage(
            private val uri: Uri,
            private val compressPath: String,
            private val thumbPath: String,
            private val originalSend: Boolean,
            private val thumbWidth: Int,
            private val thumbHeight: Int
        ) : MessageType(1) {

            fun getUri(): Uri {
                return uri
            }

            fun getCompressPath(): String {
                return compressPath
            }

            fun getThumbPath(): String {
                return thumbPath
            }

            fun getOriginalSend(): Boolean {
                return originalSend
            }

            fun getThumbWidth(): Int {
                return thumbWidth
            }

            fun getThumbHeight(): Int {
                return thumbHeight
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ImageMessage) return false

                if (uri != other.uri) return false
                if (compressPath != other.compressPath) return false
                if (thumbPath != other.thumbPath) return false
                if (originalSend != other.originalSend) return false
                if (thumbWidth != other.thumbWidth) return false
                if (thumbHeight != other.thumbHeight) return false

                return true
            }

            /**
             * The 31-multiplier hash runs over the same fields equals compares, with originalSend
             * as 1 or 0, so equal images give equal hashes.
             */
            override fun hashCode(): Int {
                var result = uri.hashCode()
                result = 31 * result + compressPath.hashCode()
                result = 31 * result + thumbPath.hashCode()
                result = 31 * result + (if (originalSend) 1 else 0)
                result = 31 * result + thumbWidth.hashCode()
                result = 31 * result + thumbHeight.hashCode()
                return result
            }

            override fun toString(): String {
                return "ImageMessage(uri=$uri, compressPath=$compressPath, thumbPath=$thumbPath, originalSend=$originalSend, thumbWidth=$thumbWidth, thumbHeight=$thumbHeight)"
            }
        }

        /** A file: its size in bytes, name and local path (12, as resendFailMessage and the list preview read it). */
        class File2(val fileSize: Long, val fileName: String?, val filePath: String?) : MessageType(12)

        /** A voice clip: its local path and length in seconds (9). */
        class Voice(val filePath: String?, val duration: Int) : MessageType(9)

        /** A personal card (10, the function message that carries a FunctionProfileInfo). */
        class Card2(
            val avatarId: Int,
            val companyName: String?,
            val email: String?,
            val imUserId: Int,
            val name: String?
        ) : MessageType(10)

        /** A link message (23): the link's address, title and summary. */
        class Url(val urlInfo: UrlInfo) : MessageType(23)

        /**
         * A message that is already in its sent form (originalMsg, as the message handlers of the
         * extra menu build it), of the handler's message type.
         */
        class SimpleMessage(type: Int, val originalMsg: String?) : MessageType(type)

        /** A message whose request and log lines are already built; startRequest sends them as they are. */
        class SentRequest(type: Int, val skyMessage: String?, val logMessage: String) : MessageType(type)

        /**
         * Like ImageMessage plus a duration, which getLocalModel stores as mediaDuration; the uri,
         * paths and originalSend go into the ImageCacheInfo JSON.
         */
        class VideoMessage(
            private val uri: Uri,
            private val compressPath: String,
            private val thumbPath: String,
            private val originalSend: Boolean,
            private val thumbWidth: Int,
            private val thumbHeight: Int,
            private val duration: Int
        ) : MessageType(24) {

            fun getUri(): Uri {
                return uri
            }

            fun getCompressPath(): String {
                return compressPath
            }

            fun getThumbPath(): String {
                return thumbPath
            }

            fun getOriginalSend(): Boolean {
                return originalSend
            }

            fun getThumbWidth(): Int {
                return thumbWidth
            }

            fun getThumbHeight(): Int {
                return thumbHeight
            }

            fun getDuration(): Int {
                return duration
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VideoMessage) return false

                if (uri != other.uri) return false
                if (compressPath != other.compressPath) return false
                if (thumbPath != other.thumbPath) return false
                if (originalSend != other.originalSend) return false
                if (thumbWidth != other.thumbWidth) return false
                if (thumbHeight != other.thumbHeight) return false
                if (duration != other.duration) return false

                return true
            }

            override fun hashCode(): Int {
                var result = uri.hashCode()
                result = 31 * result + compressPath.hashCode()
                result = 31 * result + thumbPath.hashCode()
                result = 31 * result + (if (originalSend) 1 else 0)
                result = 31 * result + thumbWidth.hashCode()
                result = 31 * result + thumbHeight.hashCode()
                result = 31 * result + duration.hashCode()
                return result
            }

            override fun toString(): String {
                return "VideoMessage(uri=$uri, compressPath=$compressPath, thumbPath=$thumbPath, originalSend=$originalSend, thumbWidth=$thumbWidth, thumbHeight=$thumbHeight, duration=$duration)"
            }
        }
    }

    fun deleteLocalMessage(model: ChatMessageModel) {
        viewModelScope.launch(exceptionHandler) {
            // A message already in the report table stays: neither the local message nor its
            // collection entry is deleted.
            val exist = getReportDao().exist(model.messageId.toLong())

            if (exist) {
                // 已经上报了服务器，不删除
                return@launch
            }

            // 未上报，可以直接删除
            // The block deletes the message and re-points the conversation row at the newest
            // remaining message when it was the last one.
            DeleteLocalMessageBlock(model, this@ChatViewModel).invoke(this)
            // After the message itself, its collection entry keyed by floatUid and messageId is
            // removed too.
            AppDatabase.instance.collectionDuckMessageDao.deleteUid(
                model.floatUid,
                model.messageId.toLong()
            )
        }
    }

    /** Messages per page of the list. */
    private val pageSize = 20

    /**
     * The sort code up to which this conversation's history was cleared ("" when it never was):
     * the pages leave those messages out. Read from the conversation once, and again after
     * resetConversationDeleteDate.
     */
    private var deleteSortCode: String? = null

    /**
     * Reads the code once and keeps it, an empty one included, so a conversation without a clear
     * point is not queried again; only resetConversationDeleteDate clears the cache. A
     * conversation that is not stored gives an empty code.
     */
    private suspend fun deleteSortCode(): String =
        deleteSortCode ?: (WMDBManager.getDatabase().conversationDao()
            .getConversation(WMDataCenter.loginUserId, conversationId)?.localDeleteMsgSortCode.orEmpty())
            .also { deleteSortCode = it }

    /** Forgets the clear-history point, so the next page reads it again (the history was cleared meanwhile). */
    fun resetConversationDeleteDate() {
        deleteSortCode = null
    }

    /**
     * The other side of the conversation as the screens show it: the friend (UserModel) of a
     * single chat or the group (GroupModel); null while it is not stored. Follows its changes.
     */
    val conversationInfoFlow: Flow<AddressBookItem?>
        get() = if (ChatExtensions.isSingleChat(conversationId)) {
            // Each read of the property builds a new flow. A single chat follows the friend row; a
            // group follows the whole group list and picks the matching groupId. When the data
            // source gives no flow, a flow of one null is returned.
            ContactLocalDataSource.observeFriend(conversationId)?.map { it?.toUserModel() } ?: flowOf(null)
        } else {
            ContactLocalDataSource.observeGroups()
                ?.map { list -> list.firstOrNull { it.groupId == conversationId }?.toGroupModel() }
                ?: flowOf(null)
        }

    private suspend fun page(query: suspend (MessageDao, String) -> List<ChatMessageEntity>): List<ChatMessageModel> =
        withContext(Dispatchers.IO) {
            // Runs the query on the IO dispatcher with the clear-history code as lower bound and
            // drops rows that do not convert to a model. The next-page query uses the later of the
            // list's newest code and this one, compared as strings: "009" is greater than "0010",
            // so the comparison follows the numeric value only when codes have equal width.
            query(messageRepository.messageDao(), deleteSortCode()).mapNotNull { it.toChatMessageModel() }
        }

    /** The newest page of the conversation, oldest message first (one emission). */
    fun getOnePageLatestChatMessage(): Flow<List<ChatMessageModel>> = flow {
        // The query's order is reversed so the list reads oldest first; the flow emits once and
        // completes.
        emit(page { dao, after -> dao.getLatestMessages(WMDataCenter.loginUserId, conversationId, after, pageSize) }.reversed())
    }

    /**
     * Up to [count] messages older than [first], the list's oldest (oldest first); none without
     * one. [loadedCount] is how many messages the list already holds.
     */
    suspend fun getOnePagePreChatMessage(first: ChatMessageModel?, loadedCount: Int, count: Int = pageSize): List<ChatMessageModel> {
        // loadedCount is only logged. No oldest message, or a count of zero or less, gives an
        // empty list without a query.
        if (first == null || count <= 0) return emptyList()
        LogUtil.log("wm_chat_message", "getOnePagePreChatMessage>>>loaded=$loadedCount,count=$count")
        return page { dao, after ->
            dao.getMessagesBefore(WMDataCenter.loginUserId, conversationId, first.sortCode, after, count)
        }.reversed()
    }

    /** The page of messages newer than [last], the list's newest (oldest first); the first page without one. */
    suspend fun getOnePageNextChatMessage(last: ChatMessageModel?): List<ChatMessageModel> =
        page { dao, after ->
            dao.getMessagesAfter(WMDataCenter.loginUserId, conversationId, maxOf(last?.sortCode.orEmpty(), after), pageSize)
        }

    /**
     * Downloads the file [tag] of [model] (sent by [sendId], or its sender) as [saveFileName] of
     * [type] (a picture when null) and gives its local path; null when the download failed. The
     * row follows the progress.
     */
    suspend fun downloadMessageFile(
        tag: String,
        model: ChatMessageModel,
        sendId: Int?,
        saveFileName: String?,
        type: DownloadType?
    ): String? = WMDiskBridge.download(
        tag, model.conversationId, sendId ?: model.senderId, saveFileName.orEmpty(),
        type ?: DownloadType.IMAGE, resultHandler = DownloadResultCallback(model, this)
    ).getOrNull()

    /** One picked picture or video on its way: the local message its upload reports progress for. */
    class ImageVideoItem(val localModel: ChatMessageModel)

    class ChatViewModelFactory(
        private val conversationId: Int,
        private val restartOnlineCallback: (() -> Unit)? = null,
        private val loadingCallback: (() -> Unit)? = null
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom holds for ChatViewModel and its supertypes, so asking for ViewModel
            // also yields a ChatViewModel, while a subclass of ChatViewModel is refused with the
            // exception.
            if (modelClass.isAssignableFrom(ChatViewModel::class.java)) {
                return ChatViewModel(conversationId, restartOnlineCallback, loadingCallback) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
