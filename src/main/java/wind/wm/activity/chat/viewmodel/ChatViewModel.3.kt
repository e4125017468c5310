package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import com.selmetix.sky.listener.ISkyDataListenerEx
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.v0_2
import kotlinx.coroutines.launch
import protocol.toProtocolField
import sky.SkyResult
import wind.net.model.response.BaseInfo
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
import wind.wm.model.ChatMessageModel
import wind.wm.network.request.message.ChatMessageSender
import wind.wm.network.source.message.MessageLocalDataSource
import wind.wm.util.LogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Send results come back through OnSkyCallback and OnSkyError. sendMessageCache links each request
 * serial number to its local model, and entries are never removed here.
 */
open class ChatViewModel : MessageSyncViewModel(), ISkyDataListenerEx {
    private val uiScope: CoroutineScope
    private val exceptionHandler: CoroutineExceptionHandler
    /**
     * Key is the serial number returned by ChatMessageSender.sendTask. A failed build or send
     * stores under a negative key, so the next failure with the same number replaces it.
     */
    val sendMessageCache = hashMapOf<Int, ChatMessageModel?>()

    companion object {
        // This flow lives in the companion object, so every instance shares it. A
        // MutableSharedFlow() created with defaults has no replay and no buffer, so a value
        // emitted while nothing is collecting is lost.
        val sendMessageFlow: v0_2<MessageType> = MutableSharedFlow()
    }

    /**
     * wm同步消息
     */
    suspend fun sendMessageSync(localModel: ChatMessageModel, baseInfo: BaseInfo?) = kotlin.runCatching {
        // Resumes with true on a callback and false on an error or when no message pair can be
        // built. The outer runCatching turns any thrown failure into null.
        suspendCoroutine<Boolean> { continuation ->
            val skyMessageAndLog = BuildManager.buildMessagePair(sendTask = baseInfo, getConversationId = conversationId)
            LogUtil.log("wm_chat_message", "skyMessageAndLog=$skyMessageAndLog")
            skyMessageAndLog?.let {
                val taskResult = object : ISkyDataListenerEx {
                    override fun OnSkyCallback(data: SkyResult?) {
                        kotlin.runCatching {
                            // The view model's own handler runs first, so the cache and status
                            // updates start before the waiting caller resumes. A second resume
                            // throws IllegalStateException, which this runCatching catches and
                            // logs.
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
                val requestSerialNum = ChatMessageSender.getInstance().sendTask(
                    conversationId = conversationId,
                    originalMsg = skyMessageAndLog.first,
                    odumMessage = skyMessageAndLog.second,
                    msgTag = localModel.msgTag,
                    msgType = localModel.msgType,
                    sendMessageCallback = taskResult
                )
                // The model is cached under the returned serial number so the callback can find
                // it, even when the number is negative.
                sendMessageCache[requestSerialNum] = localModel.apply { originalMsg =  skyMessageAndLog.first}
                if (requestSerialNum < 0) {
                    OnSkyError(requestSerialNum, requestSerialNum)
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
        kotlin.runCatching {
            // 对bMsg文本内容进行 At 处理
            val atText = if (atList == null) {
                messageContent
            } else AtUserManager.applyAtText(messageContent, atList)

            // 1 构成一条本地消息 TextSendContent
            val textSendContent = MessageType.TextSendContent(atText)
            // 2 构造一条文本消息 ChatMessageModel
            val localModel = getLocalModel(textSendContent)?: return
            // 3 创建一条发送信息的 ChatInfo对象
            val sendTask = ChatInfo(messageContent)
            // 4 如果有@、引用，添加到发送任务的Tail中
            if (!atList.isNullOrEmpty() || quote != null) {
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
                val firstQuoteItem = quote!!.quoteList[0]
                // 引用对象
                val quoteObj = ChatQuote.create(quoteMessageInfo, firstQuoteItem.msgTag, firstQuoteItem.senderId, firstQuoteItem.sendTime)
                // 使用引用对象对引用文本的代码重新组装
                var quoteImgTag: String? = null
                // index is the field offset that holds the thumbnail tag. It is 3 for image quotes
                // and 4 for video quotes, and it stays 0 for other quote types, which also leaves
                // quoteImgTag null.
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
                        // Example: bodyType 1 with an image quote gives insertLoc 1 + 3 - 1 = 3,
                        // so field 3 of the "|"-split quotedMsg is replaced.
                        val insertLoc = bodyType+index-1
                        // If the quoted message has too few fields, it is left unchanged.
                        if (quotedMsgArray.size > insertLoc) {
                            quotedMsgArray[insertLoc] = quoteImgTag.toProtocolField()
                            quotedMsg = quotedMsgArray.joinToString("|")
                            firstQuoteItem.quotedMsg = quotedMsg
                            LogUtil.log("wm_chat_message", "发送引用消息>>>重新组装消息协议>>>message=$quotedMsg")
                        }
                    }
                }
                // 添加引用信息到bodyInfo
                val skyMessageAndLog = BuildManager.buildMessagePair(sendTask = sendTask, getConversationId = conversationId)
                skyMessageAndLog?.also {
                    val imChatMessageInfo = ParseManager.parseMessage(it.first)
                    // For body types 0 and 4 the quote goes on sendTask. For 1, 24 and 12 it goes
                    // only on the parsed local MessageInfo. Any other type gets no quote, but
                    // localModel.messageInfo is still replaced.
                    when(imChatMessageInfo.bodyType) {
                        0 -> {
                            sendTask.chatQuote = quoteObj
                        }
                        1 -> {
                            imChatMessageInfo.pictureInfo.chatQuote = quoteObj
                        }
                        24 -> {
                            imChatMessageInfo.videoInfo.chatQuote = quoteObj
                        }
                        4 -> {
                            sendTask.chatQuote = quoteObj
                        }
                        12 -> {
                            imChatMessageInfo.imFileInfo.chatQuote = quoteObj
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

    private suspend fun startRequest(messageModel: ChatMessageModel, sendTask: Any?) {
        kotlin.runCatching {
            LogUtil.log("wm_chat_message", "startRequest>>>执行请求网络、发送消息>>>tempMsgTag=${messageModel.msgTag}")
            // A SentRequest already carries its message pair, so no rebuild is done for it.
            val skyMessageAndLog = if (sendTask is MessageType.SentRequest) {
                Pair(sendTask.skyMessage, sendTask.logMessage)
            } else {
                BuildManager.buildMessagePair(sendTask = sendTask, getConversationId = conversationId)
            }
            LogUtil.log("wm_chat_message", "startRequest>>>执行请求网络、发送消息>>>skyMessageAndLog=$skyMessageAndLog")
            skyMessageAndLog?.also {
                // Sets originalMsg before saving, so the stored entity holds the built message.
                messageModel.originalMsg = it.first
            }
            // 发送loading状态、开始上传的状态
            emitSendMessage(MessageType.FileType(messageModel))
            // 保存本地消息
            val insertBean = messageModel.toChatMessageEntity()
            MessageLocalDataSource.saveMessages(dataList = listOf(insertBean))
            // 发送消息
            val requestSerialNum = if (skyMessageAndLog != null) {
                ChatMessageSender.getInstance().sendTask(
                    conversationId = messageModel.conversationId,
                    originalMsg = skyMessageAndLog.first,
                    odumMessage = skyMessageAndLog.second,
                    msgTag = messageModel.msgTag,
                    msgType = messageModel.msgType,
                    sendMessageCallback = this
                )
            } else -1
            // originalMsg becomes "" when nothing was built. The callback reads its start tag from
            // this field to decide how to dispatch.
            sendMessageCache[requestSerialNum] = messageModel.apply { originalMsg = skyMessageAndLog?.first ?: "" }
            // A negative serial number is reported as an error, with the same value passed as both
            // code and serial number.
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
    protected fun updateChatMessageStatusWithNetError(messageModel: ChatMessageModel) {
        kotlin.runCatching {
            // Database updates run on uiScope. Failures are logged and do not reach the caller.
            uiScope.launch(exceptionHandler) {
                kotlin.runCatching {
                    // Status 3 is the same failed status the callback sets when an upload or file
                    // send fails.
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

    override fun OnSkyCallback(data: SkyResult?) {
        kotlin.runCatching {
            // The result is handled on uiScope, so the cache update and the database writes run in
            // a coroutine rather than in the SDK callback.
            uiScope.launch(exceptionHandler) {
                kotlin.runCatching {
                    data?.apply {
                        val serialNum = this.mSerialNum
                        val svrcode = this.mRetCode
                        // A serial number with no cached model is ignored.
                        sendMessageCache[serialNum]?.apply {
                            // The branch is chosen from the tag of the cached originalMsg, not
                            // from anything in the result.
                            when (SystemUtil.getStartMsgTags(originalMsg)) {
                                OdumMessageTags.SRV_TAG_MSG_SEND -> {
                                    // A success without a parsable SendRespBean changes nothing,
                                    // and the message keeps its current status.
                                    if (svrcode == 0) { // 发送成功
                                        kotlin.runCatching {
                                            val sendRespBean = SendRespBean.getSendRespBean(this@apply)
                                            sendRespBean?.also { bean ->
                                                msgStatus = 2
                                                sendTime = bean.sendTime
                                                LogUtil.log("wm_chat_message", "OnSkyCallback>>>发送消息成功>>>serverTag=${bean.serverTag}")
                                                MessageLocalDataSource.updateMessageStatus(
                                                    bean.serverTag,
                                                    this@apply.msgTag.orEmpty(),
                                                    bean.sendTime,
                                                    conversationId,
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
                                    }
                                }

                                OdumMessageTags.SRV_TAG_UPLOAD -> {
                                    if (svrcode == 0) { // 成功拿到 urlInfo
                                        userInfo = this.parseBody(UrlInfo::class.java)
                                        LogUtil.log("wm_chat_message", "sendFileMessage>>>创建URL成功，获取到UrlInfo>>>")
                                        // Without fileUrl, the URL expiry is reset instead of
                                        // starting an upload. With fileUrl, status 5 is set and
                                        // the upload starts.
                                        if (fileUrl == null) {
                                            resetUrlExpiredTime(this@apply)
                                        } else {
                                            msgStatus = 5
                                            uploadFile()
                                        }
                                    } else { // 获取 urlInfo 失败
                                        msgStatus = 3
                                        LogUtil.log(
                                            "wm_chat_message",
                                            "sendFileMessage>>>获取上传地址、创建URL失败>>>" + data.mErrMsg
                                        )
                                        updateChatMessageStatus(this@apply, 3)
                                    }
                                }

                                OdumMessageTags.SEV_TAG_PIC_THUMBNAIL_UPLOAD -> {
                                    // This branch checks mErrMsg rather than mRetCode.
                                    if (data.mErrMsg.isNullOrEmpty()) {  // 先上传的缩略图
                                        thumbnailUrl = this.parseBody(UrlInfo::class.java)?.resUrl?.thumb?.url?.apply {
                                            thumbnailUrl = this
                                        }
                                        LogUtil.log("wm_chat_message", "uploadFile>>>成功获取到resId>>>")
                                        svrSendFileMsg()
                                    } else { // 上传缩略图失败
                                        // If the thumbnail upload fails, the file upload still
                                        // starts with status 5, and the upload status is polled.
                                        msgStatus = 5
                                        uploadFile()
                                        startLoopCheckUpStatus()
                                    }
                                }

                                OdumMessageTags.SEND_TAG_GET_FILE_RES_ID -> {
                                    // On success the status becomes 2 and the server send time and
                                    // tag are stored. Any other code marks the message failed with
                                    // 3.
                                    if (svrcode == 0) { // 发送文件成功
                                        kotlin.runCatching {
                                            // 上传进度100%  代表上传成功
                                            // 请同步服务器数据，发送时间，服务器Id
                                            val sendRespBean = SendRespBean.getSendRespBean(this@apply)
                                            sendRespBean?.also { bean ->
                                                this@apply.msgStatus = 2
                                                this@apply.sendTime = bean.sendTime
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
                                        this@apply.msgStatus = 3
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
}
