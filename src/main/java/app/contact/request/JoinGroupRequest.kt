/*
 * Sends a request to join a group and hands the server's reply to a suspended caller. start checks
 * the connection, fills a packet body from SkyRequest.encodeStream for this request, attaches a
 * JoinGroupListener that holds the continuation, and posts the packet. The listener later resumes
 * that continuation from either its error callback or its receive callback.
 */
package app.contact.request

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
import wind.wm.network.request.contact.JoinGroupResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 加入群组。
 */
class JoinGroupRequest : SkyRequest<JoinGroupRequest2, JoinGroupResponse>() {

    /**
     * Field order is the wire layout: the shared IM header, then the user id, the group id and the
     * verify message. Any exception stops writing and is only logged, not rethrown.
     */
    override fun serialize(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRIII(stream)
            stream.writeInt(model.loginUserId)
            stream.writeInt(model.groupId)
            SerializeAssist.serializeString(model.verifyMessage, stream)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.JoinGroup", e)
        }
    }

    override fun start(continuation: Continuation<JoinGroupResponse?>) {
        try {
            // When offline, the caller is resumed with null at once and nothing is sent, so a null
            // result can mean no network as well as a failed reply.
            if (!NetworkState.isConnected()) {
                LogUtil.write("wm_other", "网络异常>>>调用【" + "WM申请加入群" + "】取消")
                continuation.resume(null)
                return
            }
            val packet = SkyPacket()
            packet.appClass = 0x0454
            packet.commandId = 0x05f4
            packet.skylog = SkyLogInfo("WM申请加入群")

            val stream = ByteStreamReader()
            try {
                SkyRequest.encodeStream(this, stream)
                // bodysize is taken from the same encoded bytes, so it matches the body length.
                packet.body = stream.toByteArray()
                packet.bodysize = stream.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Both handler slots are null, so each callback falls through and resumes the
            // continuation itself.
            packet.receive = JoinGroupListener(null, continuation, null)
            IWindSky.getInstance().postImMessage(packet, 10000)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.JoinGroup", e)
        }
    }

    /**
     * Resumes the caller with the parsed response, or with null on error or an invalid serial number,
     * unless a handler takes the event.
     */
    private class JoinGroupListener(
        val onReceive: ((SkyMessage) -> Unit)?,
        val continuation: Continuation<JoinGroupResponse?>,
        val onError: ((Int, Int) -> Unit)?
    ) : SkyMessageListener {

        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                // With onError null, the safe call yields null and the caller gets null. A
                // non-null handler returns Unit, which is not null, so the continuation would then
                // be left for that handler to finish.
                val handled = onError?.invoke(errorCode, serialNum)
                if (handled == null) {
                    continuation.resume(null)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.JoinGroup\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                val handled = onReceive?.invoke(sky)
                if (handled == null) {
                    // A serial number of -1 resumes with null. Otherwise the response is created
                    // by reflection, so JoinGroupResponse needs a public no-argument constructor,
                    // and it is filled from the message's serialized bytes and length.
                    if (sky.skyHeader.serialNum == -1) {
                        continuation.resume(null)
                    } else {
                        val response = JoinGroupResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resume(response)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.JoinGroup\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }
    }
}
