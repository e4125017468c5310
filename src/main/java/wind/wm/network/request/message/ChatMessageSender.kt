/*
 * Sends chat messages over the IWindSky connection and holds back any that are written while it is
 * offline. sendTask reports an analytics event. When connected it posts the packet at once through
 * sendImmediately. When disconnected it gives the message a negative serial from nextSerialNum and
 * queues it. resendPendingMessagesV2 runs under a mutex and drains that queue in order through
 * sendMessageAwait, which suspends until SerialCallback reports the outcome. Both callback
 * wrappers swap the transport's serial for the one the caller was first given, so answers for
 * resent messages carry the number sendTask returned.
 */
package wind.wm.network.request.message

import app.config.ToastUtils2
import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.listener.ISkyDataListenerEx
import wind.net.datamodel.SerializeAssist
import wind.wm.extensions.ChatExtensions
import wind.wm.manager.WMDataCenter
import wind.wm.util.LogUtil
import wind.wm.util.UserActionSubmit
import skydata.MCSkyResult
import skydata.SkyPacket
import skylistener.SkyMessageListener
import strings.DefaultStrings
import pending.PendingMessage
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChatMessageSender private constructor() {

    companion object {
        @Volatile
        private var instance: ChatMessageSender? = null

        @JvmStatic
        fun getInstance(): ChatMessageSender? {
            try {
                // Double-checked locking: the volatile field lets the fast path skip the lock, and
                // the second check inside synchronized stops two threads from each building an
                // instance.
                return instance ?: synchronized(this) {
                    instance ?: ChatMessageSender().also { instance = it }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender\$Companion", e)
                // Callers get null only if building the instance threw.
                return null
            }
        }

    }

    /**
     * Counter for offline serials. It only ever decreases, starting below zero.
     */
    private var pendingCount = 0
    /**
     * Holds messages written while offline, first in first out. The head is removed only once it
     * is sent or has expired, so order is kept across resend passes.
     */
    private val pendingMessages = ConcurrentLinkedQueue<PendingMessage>()
    /**
     * Lets only one resend pass run at a time, so two overlapping calls cannot both send the same
     * head message.
     */
    private val mutex = Mutex()

    // 30分钟
    private val timeoutMs = 30 * 60 * 1000L


    fun enqueueMessage(
        conversationId: Int,
        message: String,
        log: String,
        tempMsgTag: String,
        msgType: Int,
        callback: ISkyDataListenerEx,
        serialNum: Int
    ) {
        try {
            pendingMessages.offer(PendingMessage(conversationId, message, log, tempMsgTag, msgType, callback, serialNum))
            LogUtil.instance.log("wm_chat_message", "SKY异常>>>保存到待发送队列: $tempMsgTag")
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender", e)
        }
    }

    fun hasPendingMessage(conversationId: Int): Boolean {
        try {
            // Scans the whole queue. Iteration over ConcurrentLinkedQueue is weakly consistent, so
            // a message added during the scan may or may not be seen.
            return pendingMessages.any { it.conversationId == conversationId }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender", e)
            return false
        }
    }
    /**
     * Synchronized because the pre-decrement is both a read and a write. Without the lock, two
     * offline sends could get the same serial.
     */
    @kotlin.jvm.Synchronized
    fun nextSerialNum(): Int {
        // The first call gives -1, then -2, -3 and so on. These never clash with positive serials,
        // which sendMessageAwait treats as successful posts.
        try {
            //说明：使用-1开始依次递减
            return --pendingCount
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender", e)
            return 0
        }
    }

    suspend fun resendPendingMessages() {
        try {
            resendPendingMessagesV2()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender", e)
        }
    }

    suspend fun resendPendingMessagesV2() {
        try {
            mutex.withLock {
                // If still offline, nothing is sent and the queue is left as it is for a later
                // call.
                if (IWindSky.getInstance().isConnected()) {
                    LogUtil.instance.log("wm_chat_message", "resendPendingMessagesV2>>>网络恢复: ${pendingMessages.size}条消息待发")
                    while (true) {
                        // Peek rather than poll, so a message that fails stays at the head for the
                        // next pass.
                        val msg = pendingMessages.peek() ?: break
                        // The age limit is timeoutMs, 30 × 60 × 1000 = 1,800,000 ms. A message
                        // whose timestamp is 1,800,001 ms old takes the expiry branch.
                        if (System.currentTimeMillis() - msg.timestamp <= timeoutMs) {
                            try {
                                // Passing msg.serialNum as lastSerialNum makes the callbacks
                                // report the negative serial that sendTask returned, say -3,
                                // instead of the serial of this new post.
                                val result = sendMessageAwait(msg.conversationId, msg.message, msg.log, msg.tempMsgTag, msg.callback, msg.serialNum)
                                LogUtil.instance.log("wm_chat_message", "resendPendingMessagesV2>>>msgTag=${msg.tempMsgTag}>>>发送${if (result) "成功" else "失败"}")
                                // A failure ends the whole pass, so later messages are not sent
                                // ahead of the failed one.
                                if (!result) break
                                pendingMessages.poll() // 仅成功才移除
                            } catch (e: Exception) {
                                LogUtil.instance.log("wm_chat_message", "resendPendingMessagesV2>>> 发送异常 error: ${e.message}")
                                // 不移除，等待下次重试
                                break
                            }
                        } else {
                            pendingMessages.poll()
                            LogUtil.instance.log("wm_chat_message", "resendPendingMessagesV2>>> 消息已过期 ${msg.tempMsgTag}")
                            // Expired messages still get an error callback with code -1 and the
                            // message's own serial, so the caller is not left waiting for an
                            // answer.
                            msg.callback.OnSkyError(-1, msg.serialNum)
                        }
                        // Pauses 100 ms after each message, whether sent or expired, before
                        // looking at the next head.
                        delay(100)
                    }
                    LogUtil.instance.log("wm_chat_message", "resendPendingMessagesV2>>>网络恢复: 发送完毕")
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender", e)
        }
    }

    // 发送入口：在线时立即发送，离线时加入待发送队列
    fun sendTask(
        conversationId: Int,
        message: String,
        log: String,
        tempMsgTag: String,
        msgType: Int,
        callback: ISkyDataListenerEx
    ): Int {
        try {
            LogUtil.instance.log(
                "wm_chat_message",
                "ChatMessageSender.sendTask>>> 入参: conv=$conversationId, tag=$tempMsgTag, type=$msgType"
            )
            // Builds the analytics properties. msgType 4 maps to the same text-and-emoji label as
            // 0, while 7 falls to the "other" label. Source is friend or temporary chat for single
            // chats, chosen by whether WMDataCenter already holds chat info, and group chat
            // otherwise.
            kotlin.run {
                val props = linkedMapOf<String, String>()
                props["MsgType"] = when (msgType) {
                    0, 4 -> "文本与表情"
                    1 -> "发送图片"
                    9 -> "发送语音"
                    12 -> "发送文件"
                    21 -> "发送合并转发"
                    24 -> "发送视频"
                    else -> "其他类型"
                }
                val isSingle = ChatExtensions.isSingleChat(conversationId)
                props["Source"] = if (isSingle) {
                    val init = WMDataCenter.instance.hasChatInfo(conversationId)
                    if (init) "好友" else "临时聊天"
                } else "群聊"
                UserActionSubmit.instance.reportUserAction("SEND_IM_MESSAGE", props)
            }

            // Offline path: shows the network error toast for 2000 ms, then queues the message.
            // The returned negative serial is what the caller must match later callbacks against,
            // including the -1 error sent on expiry.
            if (!IWindSky.getInstance().isConnected()) {
                ToastUtils2.show(DefaultStrings.networkErrorTip, 2000)
                val serialNum = nextSerialNum() //离线消息，默认不传递，需要离线消息对序列进行分配与失败回调
                enqueueMessage(conversationId, message, log, tempMsgTag, msgType, callback, serialNum)
                return serialNum
            } else {
                // Online path returns whatever serial postImMessage gives. No lastSerialNum is
                // passed, so callbacks keep that serial.
                return sendImmediately(conversationId, message, log, tempMsgTag, callback)
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender", e)
            return 0
        }
    }

    // 立即发送，返回 postImMessage 的序号
    private fun sendImmediately(
        conversationId: Int,
        message: String,
        log: String,
        tempMsgTag: String,
        callback: ISkyDataListenerEx,
        lastSerialNum: Int? = null,
    ): Int {
        // Builds the same packet layout as sendMessageAwait but does not wait. The answer reaches
        // the caller through Callback2.
        try {
            val skyPacket = SkyPacket()
            skyPacket.appClass = 1111
            skyPacket.commandId = 0x708
            skyPacket.bodysize = 0
            skyPacket.body = null
            // lastSerialNum is null for a first send, so Callback2 passes the transport serial
            // through unchanged.
            skyPacket.receive = Callback2(callback, lastSerialNum)
            skyPacket.skylog = SkyLogInfo(log)
            val writer = ByteStreamReader()
            try {
                // Body order: the SerializeAssist header, the logged-in user id, a one-item
                // recipient list, the chat type (1 for single chat, 2 otherwise), format byte 1,
                // the message text, bytes 1 and 2, the device key, then the device key joined to
                // the tag. For example, key "abc" and tag "t5" give "abc_t5".
                SerializeAssist.serializeIMHeaderRVII(writer)
                val IM = WMDataCenter.instance

                writer.writeInt(IM.getLoginUserId()) // 登入人ID
                SerializeAssist.serializeIntList(intArrayOf(conversationId), writer) // 接收人ID列表

                val chatType: Byte = if (ChatExtensions.isSingleChat(conversationId)) {
                    1
                } else {
                    2
                }
                writer.writeByte(chatType) // 消息类型
                writer.writeByte(1) // 定义消息格式
                writer.writeString(message) // 消息内容

                writer.writeByte(1) // 定义发送方式
                writer.writeByte(2)
                writer.writeString(IM.getDeviceKey())
                writer.writeString(IM.getDeviceKey() + "_" + tempMsgTag)
            } catch (e: IOException) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(ChatMessageSender::class.java.name, e)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.getInstance().saveThrowableLog(ChatMessageSender::class.java.name, e)
            }
            val body = writer.toByteArray()
            skyPacket.body = body
            skyPacket.bodysize = body.size
            // The returned serial is logged next to the tag, so a send can be traced to its later
            // callback.
            val serialNum = IWindSky.getInstance().postImMessage(skyPacket)
            LogUtil.instance.log(
                "wm_chat_message",
                "ChatMessageSender.sendTask>>> postImMessage 返回 serialNum=$serialNum, tag=$tempMsgTag"
            )
            return serialNum
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender", e)
            return 0
        }
    }

    // 等待回调再返回的发送方法（用于队列重发逐条确认）
    private suspend fun sendMessageAwait(
        conversationId: Int,
        message: String,
        log: String,
        tempMsgTag: String,
        callback: ISkyDataListenerEx,
        lastSerialNum: Int? = null,
    ): Boolean {
        try {
        // Suspends until one resume call arrives: from SerialCallback's onComplete, from a
        // serialization failure, or from a rejected post. Each resume checks isActive, since a
        // second resume on the same continuation throws.
        return suspendCancellableCoroutine { continuation ->
            val skyPacket = SkyPacket()
            skyPacket.appClass = 1111
            skyPacket.commandId = 0x708
            skyPacket.bodysize = 0
            skyPacket.body = null
            // The lambda turns the callback's ok flag into the value this function returns.
            // SerialCallback tells the original callback first.
            skyPacket.receive = SerialCallback(callback, lastSerialNum) { success ->
                try { if (continuation.isActive) continuation.resume(success) } catch (e: Throwable) { Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender\$sendTaskInternalWithCallback\$2\$1", e) }
            }
            skyPacket.skylog = SkyLogInfo(log)
            val writer = com.selmetix.sky.api.data.ByteStreamReader()
            try {
                SerializeAssist.serializeIMHeaderRVII(writer)
                val IM = WMDataCenter.instance
                writer.writeInt(IM.getLoginUserId())
                SerializeAssist.serializeIntList(intArrayOf(conversationId), writer)
                val chatType: Byte = if (ChatExtensions.isSingleChat(conversationId)) 1 else 2
                writer.writeByte(chatType)
                // 定义消息格式
                writer.writeByte(1)
                writer.writeString(message)
                writer.writeByte(1)
                writer.writeByte(2)
                writer.writeString(IM.getDeviceKey())
                writer.writeString(IM.getDeviceKey() + "_" + tempMsgTag)
            } catch (e: java.io.IOException) {
                e.printStackTrace(); Logger.getInstance().saveThrowableLog(ChatMessageSender::class.java.name, e)
                // On a write failure the packet is never posted, so the caller resumes with false
                // at once and the message stays queued.
                if (continuation.isActive) continuation.resume(false)
                return@suspendCancellableCoroutine
            } catch (e: Exception) {
                e.printStackTrace(); Logger.getInstance().saveThrowableLog(ChatMessageSender::class.java.name, e)
                if (continuation.isActive) continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            val body = writer.toByteArray()
            skyPacket.body = body
            skyPacket.bodysize = body.size
            // A serial of zero or below means the post was not accepted. Resuming with false here
            // keeps the caller from waiting for a callback.
            val serialNum = IWindSky.getInstance().postImMessage(skyPacket)
            // 若未成功入发送队列，直接返回失败，不阻塞
            if (serialNum <= 0 && continuation.isActive) continuation.resume(false)
        }
        } catch (e: Throwable) {
            // Any throwable, including cancellation of the waiting coroutine, is logged and
            // reported as a failed send.
            Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender", e)
            return false
        }
    }

    // 包装原始回调，并通过 onComplete 通知发送结果
    private class SerialCallback(
        private val callback: ISkyDataListenerEx,
        private val lastSerialNum: Int?,
        private val onComplete: (Boolean) -> Unit
    ) : SkyMessageListener {
        /**
         * An error always counts as failure. The caller's error callback gets the original serial
         * when one was given.
         */
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                // Exceptions from the caller's callback are only logged, so onComplete still runs
                // and the waiting coroutine resumes.
                try { callback.OnSkyError(errorCode, (lastSerialNum ?: serialNum)) } catch (e: Exception) { LogUtil.instance.log("wm_chat_message", "SerialCallback.onSkyError>>> 原始回调异常: ${e.message}") }
                onComplete(false)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender\$SerialCallback", e)
            }
        }

        override fun onSkyMessageReceive(message: SkyMessage?) {
            try {
                val result = MCSkyResult()
                var ok = false
                // A missing message or a header serial of -1 counts as failure. The callback gets
                // a result with serial -1 and no result list, and onComplete gets false.
                if (message != null && message.skyHeader.serialNum != -1) {
                    val response = SendMessageR7Response()
                    response.unSerialize(message.serializedData, message.length)
                    result.resultList = response.resultList
                    // For a resent message with lastSerialNum -3 and header serial 57, the result
                    // carries -3.
                    result.serialNum = (lastSerialNum ?: message.skyHeader.serialNum)
                    ok = true
                } else {
                    result.serialNum = -1
                }
                try { callback.OnSkyCallback(result) } catch (e: Exception) { LogUtil.instance.log("wm_chat_message", "SerialCallback.onSkyMessageReceive>>> 原始回调异常: ${e.message}") }
                // Runs after the caller's callback, so the queue head is polled only after the
                // caller has seen the result.
                onComplete(ok)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender\$SerialCallback", e)
            }
        }
    }

    /**
     * Wrapper used by sendImmediately. It maps serials the same way SerialCallback does but
     * reports nothing back to a waiting coroutine.
     */
    internal class Callback2(
        private val receiver: ISkyDataListenerEx?,
        private val lastSerialNum: Int?
    ) : SkyMessageListener {
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                // Because receiver is nullable, this type check also skips a null receiver.
                if (receiver is ISkyDataListenerEx) {
                    val callback = receiver
                    // 使用原始 serialNum 作为回调参数
                    callback.OnSkyError(errorCode, lastSerialNum ?: serialNum)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender\$Callback", e)
            }
        }

        override fun onSkyMessageReceive(message: SkyMessage?) {
            try {
                val result = MCSkyResult()
                // Same failure rule as SerialCallback: a null message or a header serial of -1
                // gives a result with serial -1.
                if (message == null || message.skyHeader.serialNum == -1) {
                    result.serialNum = -1
                    receiver?.OnSkyCallback(result)
                } else {
                    val callback = SendMessageR7Response()
                    // Decodes the response body only when the header serial is valid, and copies
                    // its result list into the result handed on.
                    callback.unSerialize(message.serializedData, message.length)
                    result.resultList = callback.resultList
                    // 使用原始 serialNum 替换本次请求的序号
                    result.serialNum = lastSerialNum ?: message.skyHeader.serialNum
                    receiver?.OnSkyCallback(result)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.message.ChatMessageSender\$Callback", e)
            }
        }
    }
}
