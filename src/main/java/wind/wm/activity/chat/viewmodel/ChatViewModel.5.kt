package wind.wm.activity.chat.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.sky.protocol.processor.InterfaceFactory
import constants.DefaultStrings
import database.ChatMessageEntity
import database.UnreadMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.res.StringRes2
import app.config.ResourceUtils2
import wind.net.ImRecallMsgServer
import wind.net.model.response.FunctionInfo
import wind.net.model.response.FunctionProfileInfo
import wind.net.model.response.MessageInfo
import wind.wm.activity.onlineservice.request.IWMOnlineService
import wind.wm.activity.onlineservice.request.WMOnlineServiceImpl
import wind.wm.db.entity.ChatMessageStatus
import wind.wm.extensions.ChatExtensions
import wind.wm.manager.BuildManager
import wind.wm.manager.OriginalMsgBuilder
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.WMTimeUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

open class ChatViewModel : MessageSyncViewModel(), ISkyDataListenerEx  {

    companion object {
        /**
         * Declared as read-only but created mutable and shared by every instance. With no replay,
         * events emitted while nothing collects are dropped.
         */
        val sendMessageFlow: SharedFlow<SendMessageEvent> = MutableSharedFlow()
    }

    /**
     * Same scope as viewModelScope, so its jobs are cancelled when the ViewModel is cleared.
     */
    val uiScope: CoroutineScope = viewModelScope
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    val selfRecallMessageFlow: SharedFlow<ChatMessageModel> = MutableSharedFlow()
    val reEditMessageFlow: SharedFlow<String> = _reEditMessageFlow.asSharedFlow()
    val sendMessageCache = HashMap<Int, ChatMessageModel>()

    val multipleSelectedLiveData = MutableLiveData<List<ChatMessageModel>>()
    val multipleDeleteLiveData = MutableLiveData<List<ChatMessageModel>>()
    val showQuoteLiveData = MutableLiveData<ChatMessageModel?>()

    // item 是否处于 多选状态
    val selectStatusLiveData = MutableLiveData(false)

    val longClickAvatarFlow: SharedFlow<Pair<String, Int>> = MutableSharedFlow()

    suspend fun getLocalModel(messageType: MessageType): ChatMessageModel? = try {
        // The placeholder text for each type is what the status check receives. Text messages pass
        // their own emojicon instead.
        val originalMsg = when (messageType) {
            is MessageType.ImageMessage -> DefaultStrings.IMAGE_MSG
            is MessageType.File2 -> DefaultStrings.FILE_MSG
            is MessageType.TextMessage -> messageType.emojicon
            is MessageType.Voice -> DefaultStrings.VOICE_MSG
            is MessageType.Card2 -> DefaultStrings.CARD_MSG
            is MessageType.VideoMessage -> DefaultStrings.VIDEO_MSG
            else -> DefaultStrings.LINK_MSG
        }

        // A failed status check returns null rather than a model. The toast falls back to fixed
        // text when no error message is set or it is empty.
        if (!checkOnlineServiceStatus(originalMsg)){
            ToastUtils.showShort(if (onlineServiceError.isNullOrEmpty()) "在线客服状态异常，请稍等" else onlineServiceError)
            null
        } else {
            val timeStr = WMTimeUtil.formatTime(WMTimeUtil.getCurrentTime())
            val msgTag = ChatSettings.msgTag()
            val msgId = ChatMessageModel.createMsgId(timeStr, msgTag)
            val msgModel = ChatMessageModel(
                msgId,
                WMDataCenter.getSelfId(),
                ChatMessageEntity.createUniqueId("", timeStr),
                WMDataCenter.getSelfId(),
                conversationId,
                timeStr,
                messageType.type,
                -1,
                false,
                ChatMessageStatus.SENDING
            )

            when (messageType) {
                is MessageType.TextMessage -> {
                    msgModel.textContent = messageType.emojicon
                    msgModel.bigEmoji = messageType.message
                }

                is MessageType.VideoMessage -> {
                    // The meaning of temp depends on the type: image and video store
                    // ImageCacheInfo as JSON, while file and voice store a plain file path.
                    msgModel.temp = GsonUtils.toJson(
                        ImageCacheInfo(
                            messageType.uri.toString(),
                            messageType.compressPath,
                            messageType.thumbPath,
                            messageType.originalSend
                        )
                    )
                    msgModel.thumbWidth = messageType.thumbWidth
                    msgModel.thumbHeight = messageType.thumbHeight
                    msgModel.mediaDuration = messageType.duration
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
                            messageType.uri.toString(), messageType.compressPath, messageType.thumbPath,
                            messageType.originalSend
                        )
                    )
                    msgModel.thumbWidth = messageType.thumbWidth
                    msgModel.thumbHeight = messageType.thumbHeight
                }

                is MessageType.SimpleMessage -> {
                    msgModel.originalMsg = messageType.originalMsg
                    // Setting originalMsg here means resendFailMessage reuses it directly instead
                    // of rebuilding it.
                    msgModel.messageInfo = BuildManager.parseMessageInfo(msgModel.originalMsg)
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
     * Gives null instead of a flow if the DAO cannot be reached.
     */
    fun getMessageUnreadFlow(): Flow<List<UnreadMessage>>? = try {
        messageRepository.messageDao().unreadMessageFlow()
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        null
    }

    /**
     * Returns true or false from the listener, or null if setting up the request throws.
     */
    suspend fun initiateOnlineServiceV2(message: String, forceManual: Boolean = false): Boolean? = try {
        // isPrivate is 0 only when manual mode is not forced and the smart service is enabled; in
        // every other case it is 1.
        val isPrivate = if (!forceManual && WMDataCenter.getBasicConfigInfo().smartServiceEnable) 0 else 1
        // Cleared before each request so that an error from an earlier attempt is not shown for
        // this one.
        onlineServiceError = null

        // Only processDialog and error resume the continuation; success and processResponse leave
        // it suspended, so the call returns only after one of those two runs.
        suspendCoroutine<Boolean> { continuation ->
            val conversationListener = object : ConversationListener{
                override fun processDialog(info: DialogInfo?) {
                    // Only a dialog with passcode 2 sets the error text; other dialogs leave it
                    // null.
                    if (info != null && info.passcode == 2) {
                        onlineServiceError = info.content
                    }
                    // A dialog always counts as success, whatever its passcode; only its content
                    // may be kept as the error text.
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
                .initiateOnlineServiceV2(isPrivate, message, conversationListener)
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        null
    }

    fun reEditRecallMessage(model: ChatMessageModel) {
        try {
            // The try only covers launching. Failures inside the coroutine go to exceptionHandler,
            // which only prints the stack trace.
            viewModelScope.launch(exceptionHandler) {
                _reEditMessageFlow.emit(model.textContent)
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
            // Within the time window the sender recalls their own message, with 1 for a single
            // chat and 2 otherwise. Past it, the other-message recall is used with the original
            // sender's id and a fixed 2.
            if (last2Min) {
                ImRecallMsgServer.getInstance().recallSelfMessage(
                    WMDataCenter.getSelfId(),
                    intArrayOf(model.conversationId),
                    if (ChatExtensions.isSingleChat(model.conversationId)) 1 else 2,
                    model.msgTag,
                    model.msgDate
                ) {
                    handleSelfRecallMsg(model, it)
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
                    handleOtherRecallMsg(it)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.viewmodel.ChatViewModel", e)
        }
    }

    fun resendFailMessage(context: Context, localModel: ChatMessageModel) {
        try {
            // A stored original message is sent again as is, skipping the per-type rebuild below.
            if (localModel.originalMsg.isNotEmpty()) {
                resendMessageByOriginalMsg(localModel)
                return
            }
            // Image, video, voice and file types are sent from their cached local data. Any type
            // not listed here only shows a toast.
            when (localModel.msgType) {
                0, 4 -> {
                    val first = OriginalMsgBuilder.build(
                        info = localModel.messageInfo?.chatInfo,
                        conversationId = conversationId
                    )?.first
                    // If the builder yields nothing, the message is left unsent without any notice
                    // to the user.
                    if (first != null) {
                        localModel.originalMsg = first
                        resendMessageByOriginalMsg(localModel)
                    }
                }

                1, 24 -> resendFailImageVideoWithCache(context, localModel)

                9 -> resendFailVoiceMessage(localModel)

                10 -> {
                    // A card without profile info returns quietly instead of showing the
                    // unsupported-type toast.
                    val profileInfo = localModel.messageInfo?.functionInfo?.profileInfo ?: return
                    val first = OriginalMsgBuilder.build(
                        info = profileInfo,
                        conversationId = conversationId
                    )?.first ?: return
                    // Stored on the model, so a later resend of the same message takes the
                    // shortcut at the top.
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


    // 在线客服异常信息
    var onlineServiceError : String? = null

    var restartOnlineCallback : (()->Unit)? = null

}
