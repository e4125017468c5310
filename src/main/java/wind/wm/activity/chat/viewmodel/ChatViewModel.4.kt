package wind.wm.activity.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Transaction
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.sky.IWindSky
import com.selmetix.sky.listener.ISkyDataListenerEx
import com.selmetix.sky.protocol.processor.InterfaceFactory
import common.getResString
import entity.ConversationWithMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import res.R
import strings.DefaultStrings
import wind.wm.activity.chat.InputMode
import wind.wm.activity.onlineservice.WMOnlineServiceChatFragment
import wind.wm.activity.onlineservice.request.IWMOnlineService
import wind.wm.activity.onlineservice.request.WMOnlineServiceImpl
import wind.wm.clouddisk.DownloadType
import wind.wm.clouddisk.WMDiskBridge
import wind.wm.db.WMDBManager
import wind.wm.manager.WMDataCenter
import wind.wm.model.ChatMessageModel
import wind.wm.util.LogUtil
import wind.wm.util.WMTimeUtil

open class ChatViewModel : MessageSyncViewModel(), ISkyDataListenerEx {
    /**
     * Swallows every exception from coroutines launched with it, with no logging.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    var loadingCallback: (() -> Unit)? = null

    val uiScope: CoroutineScope = MainScope()

    val inputModeLiveData = MutableLiveData<InputMode>()

    val listHeightChangeLiveData = MutableLiveData<Int>()

    companion object {

        // Kept in the companion, so this one flow is shared by every ChatViewModel instance.
        private val _sendMessageFlow = MutableSharedFlow<MessageType>()

        /*发送中消息*/
        val sendMessageFlow: SharedFlow<MessageType> = _sendMessageFlow

    }

    override fun OnSkyError(code: Int, serialNum: Int) {
        uiScope.launch(context = exceptionHandler) {
        }
    }

    fun cancelOnlineServiceQueuing(callback: () -> Unit) {
        InterfaceFactory.getInterface(
            IWMOnlineService::class.java, WMOnlineServiceImpl::class.java, null
        ).cancelOnlineServiceQueuing(
            WMDataCenter.loginUserId,
            WMOnlineServiceChatFragment.onlineServiceInfo.serviceId.toIntOrNull() ?: 0
        ) { callback() }
    }

    //检查在线客服状态
    suspend fun checkOnlineServiceStatus(message: String) =

        if (conversationId != 0) {

            if (conversationId == WMOnlineServiceChatFragment.onlineServiceInfo.groupId) {

                val onlineServiceStatus = listOf(1, 2, 3, 51)

                // Statuses in this list count as an active session, so no new initiation is sent.
                if (onlineServiceStatus.contains(WMOnlineServiceChatFragment.onlineServiceInfo.serviceStatus)) {

                    true

                } else initiateOnlineServiceV2(message)

            } else true //不是在线客服会话窗口

        } else {

            loadingCallback?.invoke()

            initiateOnlineServiceV2(message).apply {

                if (this) {

                    // The conversation id is adopted only after initiation succeeded, so a failed
                    // attempt leaves it at 0 and the next call retries.
                    conversationId = WMOnlineServiceChatFragment.onlineServiceInfo.groupId

                    uiScope.launch(exceptionHandler) {

                    }

                }

            }

        }

    fun checkSkyConnected(): Boolean =
        IWindSky.getInstance().isConnected.also {
            LogUtil.log("wm_chat_message", "检查当前sky连接状态>>>checkSkyConnected=$it")
            // Shows a toast when disconnected; the caller still gets false.
            if (!it) ToastUtils.showLong(getResString(R.string.network_exception))
        }

    //删除消息
    @Transaction
    fun deleteLocalMessage(list: MutableList<ChatMessageModel>, updateModel: ChatMessageModel?) {
        if (list.isEmpty()) return
        viewModelScope.launch(context = exceptionHandler) {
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
                // Runs whether or not the download succeeded.
                WMDataCenter.keywordIds.remove(model.msgTag)
            }
            .run {
                // A successful result that holds null still counts as a failed download.
                isSuccess && getOrNull() != null
            }

    //发送临时消息流
    suspend fun emitOneTempMessage(model: ChatMessageModel) =
        emitSendMessage(MessageType.FileType(model))

    suspend fun emitSendMessage(status: MessageType) {

        // Emitting first keeps the send status ahead of the conversation row update. With no
        // replay or buffer, an emit with no collector is dropped and doesn't suspend; otherwise it
        // waits until every collector has taken it.
        _sendMessageFlow.emit(status)

        WMDBManager.instance.chatWithMessageDao().findOne(
            WMDataCenter.loginUserId, conversationId
        ).run {
            // The row is rebuilt from scratch. Only pinTop and noDisturb carry over from the
            // stored row, and both become false when no row exists.
            WMDBManager.instance.chatWithMessageDao()
                .update(
                    ConversationWithMessage(
                        WMDataCenter.loginUserId, conversationId, this@run?.pinTop ?: false
                    )
                        .apply {
                            unreadCount = 0
                            noDisturb = this@run?.noDisturb ?: false
                            senderId = status.type.senderId
                            msgDate = status.type.msgDate
                            msgTag = status.type.msgTag
                            timestamp = WMTimeUtil.parseMillis(status.type.msgDate)
                            msgStatus = status.type.msgStatus
                            tempMessage = status.type.originalMsg
                            // Types 0 and 4 show their text as the preview; the other listed types
                            // show a fixed placeholder.
                            lastMessage = when (status.type.msgType) {
                                0 -> status.type.textContent
                                1 -> DefaultStrings.TYPE_1_MSG
                                4 -> status.type.textContent
                                9 -> DefaultStrings.TYPE_9_MSG
                                12 -> DefaultStrings.TYPE_12_MSG
                                21 -> DefaultStrings.TYPE_21_MSG
                                24 -> DefaultStrings.TYPE_24_MSG
                                // A profile card wins over a group file when both are present.
                                10 -> status.type.messageInfo?.functionInfo?.profileInfo?.let {//个人名片
                                    DefaultStrings.PROFILE_MSG
                                } ?: status.type.messageInfo?.functionInfo?.groupFileInfo?.let {//群文件
                                    DefaultStrings.GROUP_FILE_MSG
                                } ?: DefaultStrings.DEFAULT_MSG

                                else -> DefaultStrings.DEFAULT_MSG
                            }
                            isClearNotice = false
                        }
                )
        }
    }
}
