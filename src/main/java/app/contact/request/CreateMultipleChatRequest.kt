/*
 * Builds and sends the request that creates a multi-person chat group, and turns the reply into a
 * CreateMultipleChatResponse for a suspended caller. sendRequest checks the network, fills a
 * SkyPacket whose body comes from writeBody, attaches a CreateMultipleChatCallback that holds the
 * caller's continuation, and posts the packet. The callback later resumes that continuation. No
 * network, a transport error and a reply with serial number -1 all resume with a null response,
 * not an exception, so callers cannot tell these cases apart.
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
import wind.wm.network.request.contact.CreateMultipleChatResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation

class CreateMultipleChatRequest: SkyRequest<CreateMultipleChatModel, CreateMultipleChatResponse>() {
    /**
     * Writes the body in a fixed order: the IM header, loginId, the user count as a short followed
     * by each id, then chatType and groupId. For userIdArray [7, 9], the list part is count 2,
     * then 7, then 9. A count above Short.MAX_VALUE wraps; for example, 40000 becomes -25536.
     */
    override fun writeBody(stream: ByteStreamReader) {
        try {
            stream.run {
                SerializeAssist.serializeIMHeaderRIII(this)
                writeInt(getModel().loginId)
                writeShort(getModel().userIdArray.size.toShort())
                getModel().userIdArray.forEach {userId ->
                    writeInt(userId)
                }
                writeByte(getModel().chatType)
                writeInt(getModel().groupId)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.CreateMultipleChat", e)
        }
    }

    override fun sendRequest(continuation: Continuation<CreateMultipleChatResponse?>) {
        try {
            // Without a network, the caller is resumed at once with null and nothing is sent.
            if (!NetworkState.isAvailable()){
                LogUtil.log("wm_other", "网络异常>>>调用【WM创建多人聊天组】取消")
                continuation.resumeWith(Result.success(null))
                return
            }
            val packet = SkyPacket()
            packet.appClass = 0x0454
            packet.commandId = 0x0676
            packet.skylog = SkyLogInfo("WM创建多人聊天组")
            // The listener is attached before posting so the reply has a receiver. Both handler
            // lambdas are null, so every outcome resumes the continuation directly.
            packet.receive = CreateMultipleChatCallback(null, continuation, null)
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
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.CreateMultipleChat", e)
        }
    }

    class CreateMultipleChatCallback(
        private val onMessage: ((SkyMessage) -> Unit)?,
        private val continuation: Continuation<CreateMultipleChatResponse?>,
        private val onError: ((Int, Int) -> Unit)?,
    ): SkyMessageListener {
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            //网络错误
            try {
                onError?.invoke(errorCode, serialNum)?:run {
                    continuation.resumeWith(Result.success(null))
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.CreateMultipleChat\$start\$\$inlined\$postMessage\$default\$1",
                    e)
            }
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            //平台返回，不代表成功
            try {
                onMessage?.invoke(sky)?: run {
                    if (sky.skyHeader.serialNum == -1 ) {
                        continuation.resumeWith(Result.success(null))
                    } else {
                        val response = CreateMultipleChatResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resumeWith(Result.success(response))
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.CreateMultipleChat\$start\$\$inlined\$postMessage\$default\$1",
                    e)
            }
        }
    }
}
