package wind.wm.activity.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.w0_2
import wind.net.model.response.ChatInfo
import wind.net.model.response.MessageInfo
import wind.net.model.response.UrlInfo
import wind.wm.manager.AtUserManager
import wind.wm.manager.WMDataCenter
import wind.wm.manager.builder.tail.TailSubType

open class ChatViewModel : MessageSyncViewModel(), ISkyDataListenerEx {
    /**
     * SupervisorJob keeps one failed send from cancelling the other sends in this scope. It is
     * separate from viewModelScope, so clearing the ViewModel does not cancel these coroutines
     * through viewModelScope.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Swallows uncaught coroutine failures
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    // 加载完成
    private var loadingCallback: (() -> Unit)? = null

    private var restartOnlineCallback :(()->Unit)? = null

    private var onlineServiceError: String? = null

    fun sendTextMessage(
        messageContent: String, // 消息
        atList: List<TailSubType.AT.Item>? = null, // @消息集合
        quote: TailSubType.Quote? = null,    // 引用消息
        quoteMessageInfo: MessageInfo? = null
    ) {
        // The outer catch covers only failures from launch itself. Failures inside the coroutine
        // are logged by the inner catch before exceptionHandler sees them.
        try {
            uiScope.launch(exceptionHandler) {
                try {
                    // The switch is read on every send, so a change affects the next message.
                    if (WMDataCenter.instance.switchModel.v1_3Enable){
                        sendTextMessageV_1_3(messageContent, atList, quote, quoteMessageInfo)
                    } else {
                        // With a non-null atList, even an empty one, the text goes through
                        // applyAtText. If that returns null, the raw messageContent is sent.
                        val currentMessage = atList?.run { AtUserManager.instance.applyAtText(messageContent, atList) } ?: messageContent
                        // If no local model is built, nothing is sent and nothing is logged.
                        getLocalModel(MessageType.TextSendContent(currentMessage))?.let { chatModel ->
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
                    getLocalModel(MessageType.Url(urlInfo))?.let { wrapperModel ->
                        // 发起请求
                        startRequest(wrapperModel, urlInfo)
                        // 带文本消息
                        if (!withMessage.isNullOrEmpty()) {
                            // Waits 200 ms after starting the URL request so the text goes out
                            // after it. The text is sent through sendTextMessage, which launches
                            // its own coroutine.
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
            // Runs on viewModelScope, not uiScope, so the emission is cancelled when the ViewModel
            // is cleared.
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
            uiScope.launch(w0_2.b() + exceptionHandler) {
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
}
