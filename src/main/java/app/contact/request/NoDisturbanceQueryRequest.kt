/*
 * Asks the server for a user's do-not-disturb setting and hands the parsed
 * NoDisturbanceQueryResponse to a suspended caller. sendRequest checks the network, builds a
 * SkyPacket whose body writeBody fills, registers a NoDisturbanceQueryCallback around the
 * continuation, and posts it with a 10000 argument. The callback resumes with a parsed response
 * for a normal reply, and with null for transport errors or a serial number of -1.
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
import wind.wm.network.request.contact.model.NoDisturbanceQueryResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation

class NoDisturbanceQueryRequest: SkyRequest<NoDisturbanceQueryModel, NoDisturbanceQueryResponse>() {
    /**
     * The body is only the IM header followed by imUserId. Exceptions are logged here rather than
     * thrown back to sendRequest.
     */
    override fun writeBody(stream: ByteStreamReader) {
        try {
            stream.run {
                SerializeAssist.serializeIMHeaderRIII(this)
                writeInt(getModel().imUserId)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.NoDisturbanceQuery", e)
        }
    }

    override fun sendRequest(continuation: Continuation<NoDisturbanceQueryResponse?>) {
        try {
            if (!NetworkState.isAvailable()){
                LogUtil.log("wm_other", "网络异常>>>调用【WM查询免打扰】取消")
                continuation.resumeWith(Result.success(null))
                return
            }
            val packet = SkyPacket()
            packet.appClass = 0x0454
            packet.commandId = 0x0634
            packet.skylog = SkyLogInfo("WM查询免打扰")
            packet.receive = NoDisturbanceQueryCallback(null, continuation, null)
            try {
                val streamReader = ByteStreamReader()
                writeBody(streamReader)
                packet.body = streamReader.toByteArray()
                packet.bodysize = streamReader.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            IWindSky.getInstance().postImMessage(packet, 10000)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.NoDisturbanceQuery", e)
        }
    }

    class NoDisturbanceQueryCallback(
        private val onMessage: ((SkyMessage) -> Unit)?,
        private val continuation: Continuation<NoDisturbanceQueryResponse?>,
        private val onError: ((Int, Int) -> Unit)?,
    ): SkyMessageListener {
        /**
         * When onError is null, as sendRequest passes it, the caller is resumed with null. A
         * non-null onError takes over, and the continuation is left to it.
         */
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            //网络错误
            try {
                onError?.invoke(errorCode, serialNum)?:run {
                    continuation.resumeWith(Result.success(null))
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.NoDisturbanceQuery\$start\$\$inlined\$postMessage\$default\$1",
                    e)
            }
        }

        /**
         * A supplied onMessage returns Unit, which is non-null, so the fallback block is skipped
         * and the continuation is not resumed here. Otherwise, serial number -1 yields null, and
         * any other reply is parsed into a new response instance. That instance is made by
         * reflection, which needs a public no-argument constructor.
         */
        override fun onSkyMessageReceive(sky: SkyMessage) {
            //平台返回，不代表成功
            try {
                onMessage?.invoke(sky)?: run {
                    if (sky.skyHeader.serialNum == -1 ) {
                        continuation.resumeWith(Result.success(null))
                    } else {
                        val response = NoDisturbanceQueryResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resumeWith(Result.success(response))
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.NoDisturbanceQuery\$start\$\$inlined\$postMessage\$default\$1",
                    e)
            }
        }
    }
}
