/*
 * Turns do-not-disturb on or off for a set of ids and returns the server's SetNoDisturbResponse to
 * a suspended caller. sendRequest checks the network, builds the body with writeBody, registers a
 * SetNoDisturbCallback holding the continuation, and posts the packet. The callback resumes with
 * the parsed reply or with null.
 */
package app.contact.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import packet.SkyPacket
import listener.SkyMessageListener
import request.SkyRequest
import network.NetworkState
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.SetNoDisturbResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation

class SetNoDisturbRequest: SkyRequest<SetNoDisturbModel, SetNoDisturbResponse>() {
    /**
     * Field order is the IM header, loginId, the ids list in SerializeAssist's int-list format,
     * then the type's value as a single byte. Changing this order changes the bytes sent.
     */
    override fun writeBody(stream: ByteStreamReader) {
        try {
            stream.run {
                SerializeAssist.serializeIMHeaderRIII(this)
                writeInt(getModel().loginId)
                SerializeAssist.serializeIntList(getModel().ids, this)
                writeByte(getModel().type.value)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.ConversationSetNoDisturb", e)
        }
    }

    override fun sendRequest(continuation: Continuation<SetNoDisturbResponse?>) {
        try {
            if (!NetworkState.isAvailable()){
                LogUtil.log("wm_other", "网络异常>>>调用【WM设置或取消免打扰】取消")
                continuation.resumeWith(Result.success(null))
                return
            }
            val packet = SkyPacket()
            packet.appClass = 0x0454
            packet.commandId = 0x0633
            packet.skylog = SkyLogInfo("WM设置或取消免打扰")
            packet.receive = SetNoDisturbCallback(null, continuation, null)
            try {
                val streamReader = ByteStreamReader()
                // writeBody must run before body and bodysize are read, since both come from the
                // stream it fills.
                writeBody(streamReader)
                packet.body = streamReader.toByteArray()
                packet.bodysize = streamReader.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This call passes 60 * 1000, which is 60000, where the query and create requests pass
            // 10000.
            IWindSky.getInstance().postImMessage(packet, 60 * 1000)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.ConversationSetNoDisturb", e)
        }
    }

    class SetNoDisturbCallback(
        private val onMessage: ((SkyMessage) -> Unit)?,
        private val continuation: Continuation<SetNoDisturbResponse?>,
        private val onError: ((Int, Int) -> Unit)?,
    ): SkyMessageListener {
        /**
         * Errors never resume with an exception. Without onError, the caller just gets null, the
         * same value as a send cancelled for lack of network.
         */
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            //网络错误
            try {
                onError?.invoke(errorCode, serialNum)?:run {
                    continuation.resumeWith(Result.success(null))
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.ConversationSetNoDisturb\$start\$\$inlined\$postMessage\$default\$1",
                    e)
            }
        }

        /**
         * There are three outcomes: a supplied onMessage consumes the reply itself, serial number
         * -1 resumes with null, and anything else is unSerialized from serializedData using length
         * and returned.
         */
        override fun onSkyMessageReceive(sky: SkyMessage) {
            //平台返回，不代表成功
            try {
                onMessage?.invoke(sky)?: run {
                    if (sky.skyHeader.serialNum == -1 ) {
                        continuation.resumeWith(Result.success(null))
                    } else {
                        val response = SetNoDisturbResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resumeWith(Result.success(response))
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.ConversationSetNoDisturb\$start\$\$inlined\$postMessage\$default\$1",
                    e)
            }
        }
    }
}
