/*
 * Sends a quit-group request over the IWindSky IM channel and delivers the outcome to a coroutine
 * continuation. start resumes with null when there is no network. Otherwise it fills a SkyPacket
 * with fixed routing ids, registers a QuitGroupListener and serializes a QuitGroupRequestModel as
 * the body. It then posts the packet. The listener turns the reply into a QuitGroupResponse, or
 * resumes with null on an error or a serial number of -1.
 */
package app.contact.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import packet.SkyPacket
import listener.SkyMessageListener
import skyrequest.SkyRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.QuitGroupResponse
import wind.wm.util.LogUtil
import network.NetworkState

class QuitGroupRequest : SkyRequest<QuitGroupRequestModel, QuitGroupResponse>() {
    /**
     * Body layout is the RIII header, then loginId and groupId as ints and groupType as one byte,
     * in that order.
     */
    override fun serializeRequest(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRIII(stream)
            stream.writeInt(model.loginId)
            stream.writeInt(model.groupId)
            stream.writeByte(model.groupType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.QuitGroupRequest", e)
        }
    }

    // Without callbacks, resumes the continuation with the parsed response (or null on error)
    class QuitGroupListener(
        private val onMessage: ((SkyMessage) -> Unit)? = null,
        private val continuation: Continuation<QuitGroupResponse?>,
        private val onError: ((Int, Int) -> Unit)? = null
    ) : SkyMessageListener {
        /**
         * Without an onError callback, any error resumes the continuation with null.
         */
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                if (onError == null) {
                    continuation.resume(null)
                } else {
                    onError.invoke(errorCode, serialNum)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.QuitGroupRequest\$start\$\$inlined\$postMessage\$default\$1", e)
            }
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                if (onMessage == null) {
                    // Replies with serial number -1 are not unserialized and yield null.
                    if (sky.skyHeader.serialNum == -1) {
                        continuation.resume(null)
                    } else {
                        // The response is built through its no-argument constructor and filled
                        // from the message bytes and length.
                        val response: QuitGroupResponse = QuitGroupResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resume(response)
                    }
                } else {
                    onMessage.invoke(sky)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.QuitGroupRequest\$start\$\$inlined\$postMessage\$default\$1", e)
            }
        }
    }

    override fun start(continuation: Continuation<QuitGroupResponse?>) {
        try {
            // Without a network the call ends here with null and no packet is built.
            if (!NetworkState.isNetworkAvailable()) {
                LogUtil.log("wm_other", "网络异常>>>调用【WM退出群】取消")
                continuation.resume(null)
            } else {
                val skyPacket = SkyPacket()
                skyPacket.appClass = 1108
                skyPacket.commandId = 1656
                skyPacket.skylog = SkyLogInfo("WM退出群")
                // The listener is set before posting, and with only the continuation given, both
                // callbacks are null.
                skyPacket.receive = QuitGroupListener(continuation = continuation)
                val dataStream = ByteStreamReader()
                try {
                    serialize(dataStream)
                    skyPacket.body = dataStream.toByteArray()
                    skyPacket.bodysize = dataStream.toByteArray().size
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                IWindSky.getInstance().postImMessage(skyPacket, 10000)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.QuitGroupRequest", e)
        }
    }
}
