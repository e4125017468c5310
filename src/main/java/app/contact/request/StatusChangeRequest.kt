/*
 * Sends heartbeat and status data for a list of users and hands the reply to a suspended caller.
 * serialize writes a server type and then one record per item. start posts the encoded packet when
 * the network is up and resumes with null otherwise. The nested listener turns the transport's
 * error callback or reply callback into the continuation's result.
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
import wind.wm.network.request.contact.StatusChangeResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StatusChangeRequest : SkyRequest<StatusChangeModel, StatusChangeResponse>() {

    /**
     * Layout: IM header, a serverType byte, a short item count, and then, per item, an int user
     * id, three bytes for login type, client version and status, and the client GUID string. The
     * count comes before the records so the reader knows how many follow. An exception stops
     * writing and is only logged.
     */
    override fun serialize(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRIII(stream)
            stream.writeByte(model.serverType)
            // The size is narrowed to a short: 3 items write 3, but 40000 items would wrap to
            // -25536, so lists must stay at or below 32767.
            stream.writeShort(model.items.size.toShort())
            for (item in model.items) {
                stream.writeInt(item.imUserId)
                stream.writeByte(item.loginType)
                stream.writeByte(item.clientVersion)
                stream.writeByte(item.userStatus)
                // This uses the stream's own writeString rather than the SerializeAssist string
                // helper the join request uses, so this field's string format is whatever
                // ByteStreamReader writes.
                stream.writeString(item.clientGuid)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.StatusChangeRequest", e)
        }
    }

    override fun start(continuation: Continuation<StatusChangeResponse?>) {
        try {
            // When offline, the caller is resumed with null at once and no packet is built or
            // sent.
            if (!NetworkState.isConnected()) {
                LogUtil.write("wm_other", "网络异常>>>调用【" + "WM心跳和状态改变" + "】取消")
                continuation.resume(null)
                return
            }
            val packet = SkyPacket()
            packet.appClass = 0x0b65
            packet.commandId = 0x067c
            packet.skylog = SkyLogInfo("WM心跳和状态改变")
            val stream = ByteStreamReader()
            try {
                SkyRequest.encodeStream(this, stream)
                packet.body = stream.toByteArray()
                packet.bodysize = stream.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Both handler slots are null, so each callback resumes the continuation directly.
            packet.receive = StatusChangeListener(null, continuation, null)
            IWindSky.getInstance().postImMessage(packet, 10000)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.StatusChangeRequest", e)
        }
    }

    /**
     * Resumes the caller with the parsed response, or with null on error or an invalid serial number,
     * unless a handler takes the event.
     */
    private class StatusChangeListener(
        val onReceive: ((SkyMessage) -> Unit)?,
        val continuation: Continuation<StatusChangeResponse?>,
        val onError: ((Int, Int) -> Unit)?
    ) : SkyMessageListener {

        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                // A null onError makes handled null and resumes with null. A supplied handler
                // returns Unit, which is not null, so the continuation would not be resumed here.
                val handled = onError?.invoke(errorCode, serialNum)
                if (handled == null) {
                    continuation.resume(null)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.StatusChangeRequest\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                val handled = onReceive?.invoke(sky)
                if (handled == null) {
                    // A serial number of -1 resumes with null. Otherwise a StatusChangeResponse is
                    // made by reflection, which needs a public no-argument constructor, and is
                    // filled from the message's serialized bytes and length.
                    if (sky.skyHeader.serialNum == -1) {
                        continuation.resume(null)
                    } else {
                        val response = StatusChangeResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resume(response)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.StatusChangeRequest\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }
    }
}
