/*
 * Tracks each sent message by its serial number until a completion or a timeout reports the result
 * to its callback. send assigns the serial number, stores the entry and schedules the timeout,
 * then either posts the message to the native layer or marks it queued. Queued messages are posted
 * later by flushPending once WeworkManager enables posting. completeRequest and the timeout share
 * pendingMessages and both remove from it, so whichever runs first reports the result.
 */
package wework

import com.selmetix.wework.nativeapi.WeworkNative

class MessageSender() {
    val pendingMessages: MutableMap<String?, PendingMessage> = LinkedHashMap()
    var postEnabled: Boolean = false

    /**
     * Removing the entry before calling back means that whichever of this task and completeRequest
     * runs second finds nothing, so the callback fires at most once; here it gets -100.
     */
    private fun scheduleTimeout(messageSn: String, timeoutDuration: Int) {
        WeworkManager.postDelayed(
            {
                val pending = pendingMessages.remove(messageSn)
                if (pending != null && pending.callback != null) {
                    pending.callback.onSendResult(-100, "消息发送超时")
                }
            },
            timeoutDuration.toLong()
        )
    }

    fun completeRequest(
        destTerminalType: String, destModuleId: Int,
        requestSn: String, recode: Int
    ) {
        WeworkManager.postTask {
            val pending = pendingMessages.remove(requestSn)
            if (pending != null && pending.callback != null) {
                pending.callback.onSendResult(recode, "")
            }
        }
    }

    /**
     * Posts only entries still marked queued and then clears the flag, so entries stay in the map
     * awaiting completion but are never posted twice. Their timeout started in send: with
     * timeoutMillis 6000 and a flush 5000 ms later, about 1000 ms remain.
     */
    fun flushPending() {
        for (entry in pendingMessages.entries) {
            if (entry.value.data.isQueued) {
                WeworkNative.postMessage(
                    entry.value.data.terminalType,
                    entry.value.data.moduleId,
                    entry.value.data.destId,
                    entry.value.data.messageSn,
                    false,
                    entry.value.data.body,
                    entry.value.data.body?.size ?: 0,
                    entry.value.data.timeoutMillis,
                    entry.value.data.expireSeconds,
                    entry.value.data.extraInfo
                )
                entry.value.data.isQueued = false
            }
        }
    }

    fun send(data: MessageData, callback: SendCallback?) {
        val messageSN = WeworkNative.getMessageSn()
        data.messageSn = messageSN
        pendingMessages[messageSN] = PendingMessage(data, callback)
        scheduleTimeout(messageSN, data.timeoutMillis)
        // Non-deferrable messages are posted even while posting is disabled; deferrable ones wait
        // for flushPending.
        if (postEnabled || !data.isDeferrable) {
            data.isQueued = false
            WeworkNative.postMessage(
                data.terminalType,
                data.moduleId,
                data.destId,
                messageSN,
                false,
                data.body,
                data.body?.size ?: 0,
                data.timeoutMillis,
                data.expireSeconds,
                data.extraInfo
            )
        } else {
            data.isQueued = true
        }
    }
}
