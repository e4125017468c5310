package wind.net

import android.os.Handler
import android.os.Looper
import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.api.data.SkyPacket
import network.NetworkState
import skydata.SkyResult
import skylistener.SkyMessageListener
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.RetCodeResponse

/**
 * Recalls a chat message on the IM connection: the sender's own message (recallSelfMessage) or,
 * for a group manager, someone else's (recallOtherMessage). The callback runs on the main thread
 * with a SkyResult whose data holds the ImRecallMsgResponse, or no data when the request could not
 * be sent or got no reply (code = the error code, -1 with no network).
 *
 * The first commit gives no command number for the recall; RECALL_COMMAND_ID (next to the message
 * ACK, 1802, of the same app class 1111) is this build's choice.
 */
class ImRecallMsgServer private constructor() {

    /** The reply: the return code (0 = recalled) and message. */
    class ImRecallMsgResponse : RetCodeResponse()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun recallSelfMessage(
        selfId: Int,
        conversationIds: IntArray,
        chatType: Int,
        msgTag: String,
        msgDate: String,
        callback: (SkyResult) -> Unit
    ) = post("撤回自己的消息", callback) { stream ->
        stream.writeInt(selfId)
        stream.writeInt(selfId)
        writeMessage(stream, conversationIds, chatType, msgTag, msgDate)
    }

    fun recallOtherMessage(
        senderId: Int,
        selfId: Int,
        conversationIds: IntArray,
        chatType: Int,
        msgTag: String,
        msgDate: String,
        callback: (SkyResult) -> Unit
    ) = post("撤回他人的消息", callback) { stream ->
        stream.writeInt(senderId)
        stream.writeInt(selfId)
        writeMessage(stream, conversationIds, chatType, msgTag, msgDate)
    }

    private fun writeMessage(
        stream: ByteStreamReader,
        conversationIds: IntArray,
        chatType: Int,
        msgTag: String,
        msgDate: String
    ) {
        SerializeAssist.serializeIntList(conversationIds, stream)
        stream.writeByte(chatType.toByte())
        SerializeAssist.serializeString(msgTag, stream)
        SerializeAssist.serializeString(msgDate, stream)
    }

    /** Posts the request; returns its serial number, -1 when it was not sent. */
    private fun post(log: String, callback: (SkyResult) -> Unit, body: (ByteStreamReader) -> Unit): Int {
        if (!NetworkState.isNetworkAvailable()) {
            deliver(callback, -1, -1, null)
            return -1
        }
        return try {
            val stream = ByteStreamReader()
            SerializeAssist.serializeIMHeaderRVIII(stream)
            body(stream)
            val packet = SkyPacket()
            packet.appClass = APP_CLASS
            packet.commandId = RECALL_COMMAND_ID
            packet.skylog = SkyLogInfo(log)
            packet.body = stream.toByteArray()
            packet.bodysize = packet.body.size
            packet.receive = object : SkyMessageListener {
                override fun onSkyMessageReceive(sky: SkyMessage) {
                    val serialNum = sky.skyHeader.serialNum
                    if (serialNum == -1) {
                        deliver(callback, -1, serialNum, null)
                    } else {
                        val resp = ImRecallMsgResponse()
                        resp.unSerialize(sky.serializedData, sky.length)
                        deliver(callback, 0, serialNum, resp)
                    }
                }

                override fun onSkyError(errorCode: Int, serialNum: Int) {
                    deliver(callback, errorCode, serialNum, null)
                }
            }
            IWindSky.getInstance().postImMessage(packet, IWindSky.DEFAULT_TIMEOUT)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.net.ImRecallMsgServer", e)
            deliver(callback, -1, -1, null)
            -1
        }
    }

    private fun deliver(callback: (SkyResult) -> Unit, code: Int, serialNum: Int, resp: ImRecallMsgResponse?) {
        val result = SkyResult()
        result.code = code
        result.setSerialNum(serialNum)
        if (resp != null) result.data.add(resp)
        mainHandler.post { callback(result) }
    }

    companion object {
        const val APP_CLASS = 1111
        const val RECALL_COMMAND_ID = 1803

        private val shared by lazy { ImRecallMsgServer() }

        @JvmStatic
        fun getInstance(): ImRecallMsgServer = shared
    }
}
