/*
 * Sends the WM system offline-message request over the IM channel and passes the reply to a
 * suspended coroutine through its Continuation. start checks the network and builds a SkyPacket
 * whose body comes from writeBody, using the model's user id and start time. It then attaches a
 * listener and posts the packet. The listener turns each outcome into a resume call: null for an
 * error, a -1 serial number or a parse failure, and otherwise the parsed
 * SystemOffLineMessageQueryResponse.
 */
package wind.wm.network.request.message

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import ht.SkyPacket
import kt.SkyMessageListener
import od0.SkyRequest
import su.NetworkState
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.message.model.SystemOffLineMessageQueryResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @Describe 获取系统离线消息
 */
class SystemOffLineMessageQuery :
    SkyRequest<SystemOffLineMessageQueryModel, SystemOffLineMessageQueryResponse>() {
    /**
     * Field order is the wire format: IM header, then imUserId as an int, then startTime as a
     * serialized string. Errors are logged and swallowed, so the stream may hold only part of the
     * body.
     */
    override fun writeBody(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRV(stream)
            stream.writeInt(model.imUserId)
            SerializeAssist.serializeString(model.startTime, stream)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(SystemOffLineMessageQuery::class.java.name, e)
        }
    }

    override fun start(continuation: Continuation<SystemOffLineMessageQueryResponse?>) {
        try {
            if (!NetworkState.isNetworkAvailable()) {
                LogUtil.log(
                    "wm_other",
                    "网络异常>>>调用【WM获取系统离线消息】取消"
                )
                // With no network the caller gets null at once, and no packet is posted.
                continuation.resume(null)
                return
            }
            val packet = SkyPacket()
            packet.appClass = 1108
            packet.commandId = 1501
            packet.skylog = SkyLogInfo("WM获取系统离线消息")
            // The listener must be set before postImMessage, because the reply reaches this
            // request only through packet.receive.
            packet.receive = object : SkyMessageListener {
                override fun onSkyError(errorCode: Int, serialNum: Int) {
                    try {
                        continuation.resume(null)
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(SystemOffLineMessageQuery::class.java.name, e)
                    }
                }

                override fun onSkyMessageReceive(sky: SkyMessage) {
                    try {
                        // A serial number of -1 counts as no result, so the caller sees null, just
                        // as for onSkyError.
                        if (sky.skyHeader.serialNum == -1) {
                            continuation.resume(null)
                        } else {
                            // Reflective creation needs a public no-argument constructor on
                            // SystemOffLineMessageQueryResponse.
                            val response = SystemOffLineMessageQueryResponse::class.java.newInstance()
                            response.unSerialize(sky.serializedData, sky.length)
                            continuation.resume(response)
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog(SystemOffLineMessageQuery::class.java.name, e)
                        // Resuming with null has its own try, so a failing resume cannot escape
                        // the listener.
                        try {
                            continuation.resume(null)
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }
            val stream = ByteStreamReader()
            try {
                writeBody(stream)
                packet.body = stream.toByteArray()
                // bodysize is the byte count of the same serialized body.
                packet.bodysize = stream.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            IWindSky.getInstance().postImMessage(packet, 10000)

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(SystemOffLineMessageQuery::class.java.name, e)
        }
    }
}
