package wind.wm.activity.chat.viewmodel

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
import sky.SkyResult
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

open class ChatViewModel(
    conversationId: Int,
    private var restartOnlineCallback: (() -> Unit)? = null,
    private var loadingCallback: (() -> Unit)? = null
) : MessageSyncViewModel(conversationId), ISkyDataListenerEx {

    private var onlineServiceError: String? = null

    private val job = SupervisorJob()

    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.getInstance().tryCatchLog(javaClass.name, throwable)
    }

    /**
     * With no replay, an event emitted while nothing collects is lost, and later collectors do not
     * see it.
     */
    private val _selfRecallMessageFlow = MutableSharedFlow<ChatMessageModel>()
    val selfRecallMessageFlow: SharedFlow<ChatMessageModel> = _selfRecallMessageFlow.asSharedFlow()

    private val _reEditMessageFlow = MutableSharedFlow<String>()
    val reEditMessageFlow: SharedFlow<String> = _reEditMessageFlow.asSharedFlow()

    private val sendMessageCache = HashMap<Int, ChatMessageModel>()

    val multipleSelectedLiveData = MutableLiveData<List<ChatMessageModel>>()

    val multipleDeleteLiveData = MutableLiveData<List<ChatMessageModel>>()

    val inputModeLiveData = MutableLiveData<InputMode>()

    val listHeightChangeLiveData = MutableLiveData<Int>()

    val showQuoteLiveData = MutableLiveData<ChatMessageModel>()

    private val _longClickAvatarFlow = MutableSharedFlow<Pair<String, Int>>()
    val longClickAvatarFlow: SharedFlow<Pair<String, Int>> = _longClickAvatarFlow.asSharedFlow()

    val selectStatusLiveData = MutableLiveData<Boolean>()

    private suspend fun changeStream2FileTag(
        thumbData: ByteArray?,
        thumbTag: String
    ): String? {
        try {
            LogUtil.log("wm_chat_message","发送引用消息>>>流转fileTag>>>dataLength=${thumbData?.size},localThumbTag=${thumbTag}")
            // Only a non-empty thumbnail whose tag ends in "-stream" is uploaded for a file tag;
            // anything else returns null so the caller keeps its current tag.
            if (thumbData == null || thumbData.isEmpty() || !thumbTag.endsWith("-stream")) {
                LogUtil.log("wm_chat_message","流转fileTag>>\u4E0D\u9700\u8981\u8F6C")
                return null
            }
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
            // A successful upload with a null or empty tag also counts as failure, so callers get
            // either a non-empty tag or null.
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

    private fun checkImageFileValid(imageFilePath: String): Boolean {
        try {
            // Decode bounds only; an unreadable image leaves width/height at -1
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imageFilePath, options)
            return options.outWidth != -1 && options.outHeight != -1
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
            // Picked messages and files share one limit, so only 1 to 9 items in total pass.
            val upCount = result.messages.size + result.files.size
            if (upCount == 0) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.im_chat_temp78), 0)
                return false
            }

            if (upCount > 9) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.choose_9_file_at_most), 0)
                return false
            }


            val over200MB = arrayListOf<String>()
            val errorFileList = arrayListOf<String>()

            // Every file is checked before deciding, and the size message wins over the
            // missing-path message when both apply.
            for (fileInfo in result.files) {
                // The limit is 209,715,200 bytes; a file of exactly 200 MB is allowed. The product
                // fits in an Int.
                if (fileInfo.Size > 200 * 1024 * 1024) {
                    //文件大小不能超过200M
                    over200MB.add(fileInfo.Path)
                }

                //检查路径
                if(!FileUtil2.isFileExists(fileInfo.Path))errorFileList.add(fileInfo.Path)
            }

            if (over200MB.isNotEmpty()) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.im_chat_temp81), 0)
                return false
            } else if (errorFileList.isNotEmpty()) {
                ToastUtils2.show(ResourceUtils2.getString(StringRes2.im_chat_temp79), 0)
                return false
            }
            return true
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            return false
        }
    }

    private fun checkVideoFileValid(filePath: String): Boolean {
        try {
            val mmr = MediaMetadataRetriever()
            // Any failure from setDataSource or extraction ends in false, and finally releases the
            // retriever on every path.
            try {
                mmr.setDataSource(filePath)
                val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // A file with no duration metadata is not treated as a playable video.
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

    private fun getLocalThumbTag(
        conversationId: Int,
        thumbByteArray: ByteArray?,
        fileTag: String
    ): String? {
        try {
            // Without thumbnail bytes there is no local thumbnail, so the caller gets null.
            if (thumbByteArray == null || thumbByteArray.isEmpty()) return null
            val localThumbTag = WMDiskBridge.getThumbTag(fileTag)
            val thumbPath = WMDiskBridge.getLocalFilePath(
                conversationId,
                localThumbTag,
                DownloadType.IMAGE
            )
            val file = File(thumbPath)
            // An existing file at this path is kept as is and not overwritten with the new bytes.
            if (!file.exists()) {
                FileWriter.writeBytes(thumbPath, thumbByteArray)

            }
            return localThumbTag
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
            return null
        }
    }

    private fun onRecallResponse(skyResult: SkyResult) {
        try {
            // Only the first result element is read, and anything other than a recall response is
            // ignored without a message.
            val resp =
                skyResult.data?.getOrNull(0) as? ImRecallMsgServer.ImRecallMsgResponse ?: return
            if (resp.retCode != 0) {
                ToastUtils2.showToast("code=${resp.retCode},msg=${resp.retMsg}")
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    private fun onRecallResponseForModel(
        model: ChatMessageModel,
        skyResult: SkyResult
    ) {
        try {
            val resp =
                skyResult.data?.getOrNull(0) as? ImRecallMsgServer.ImRecallMsgResponse ?: return
            // The local recall runs only after the server returns code 0, in viewModelScope, so it
            // stops if the ViewModel is cleared.
            if (resp.retCode == 0) {
                //成功
                viewModelScope.launch(exceptionHandler) {
                    recallMessageBlock(model)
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
            // A missing local file is still resent when a file tag already exists; the user is
            // told only when both are missing.
            if (!FileUtil2.isFileExists(localUrl)) {
                if (localModel.fileTag.isNullOrEmpty()) {
                    ToastUtils.showShort(ResourceUtils2.getString(StringRes2.WM_00000270))
                    return
                }
            }

            // With SupervisorJob, a failed resend does not cancel other uiScope coroutines, and
            // the handler logs the error.
            uiScope.launch(exceptionHandler) {
                resendFailFileMessageBlock(localModel,localUrl)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(javaClass.name, e)
        }
    }

    companion object {

        /**
         * This flow sits in the companion object, so every ChatViewModel instance shares it. With
         * no replay or buffer, emit suspends until current collectors take the value.
         */
        private val _sendMessageFlow = MutableSharedFlow<MessageType>()
        private val sendMessageFlow = _sendMessageFlow.asSharedFlow()
        /**
         * Returns the read-only view; null only if that access throws.
         */
        fun getType() = try {
            sendMessageFlow
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel\$Companion", e)
            null
        }

    }


}
