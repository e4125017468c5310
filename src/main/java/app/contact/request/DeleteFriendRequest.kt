/*
 * Builds a delete-friend request, sends it over the IWindSky IM channel and delivers the result to
 * a coroutine continuation. start checks the network, fills a SkyPacket with fixed routing ids,
 * attaches a DeleteFriendListener that holds the continuation, serializes the DeleteFriendModel
 * held by the SkyRequest base into the body, and posts it. The listener later resumes the
 * continuation with a parsed DeleteFriendResponse. It resumes with null on a transport error or on
 * a reply whose serial number is -1.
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
import wind.wm.network.request.contact.DeleteFriendResponse
import wind.wm.util.LogUtil
import network.NetworkState

class DeleteFriendRequest : SkyRequest<DeleteFriendModel, DeleteFriendResponse>() {
    /**
     * Writes the header, then the model fields in a fixed order: loginId and userIdType as ints,
     * userIdArray through SerializeAssist, then actionType and needNotice as bytes; reordering
     * them changes the bytes sent.
     */
    override fun serializeRequest(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRIII(stream)
            stream.writeInt(model.loginId)
            stream.writeInt(model.userIdType)
            SerializeAssist.serializeIntList(model.userIdArray, stream)
            stream.writeByte(model.actionType)
            stream.writeByte(model.needNotice)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.DeleteFriendRequest", e)
        }
    }

    // Without callbacks, resumes the continuation with the parsed response (or null on error)
    class DeleteFriendListener(
        private val onMessage: ((SkyMessage) -> Unit)? = null,
        private val continuation: Continuation<DeleteFriendResponse?>,
        private val onError: ((Int, Int) -> Unit)? = null
    ) : SkyMessageListener {
        /**
         * With no onError callback, a transport error resumes the continuation with null, so the
         * awaiting caller sees null rather than an exception.
         */
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                if (onError == null) {
                    continuation.resume(null)
                } else {
                    onError.invoke(errorCode, serialNum)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.DeleteFriendRequest\$start\$\$inlined\$postMessage\$default\$1", e)
            }
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                if (onMessage == null) {
                    // A reply whose header serial number is -1 is not parsed and yields null, the
                    // same as an error.
                    if (sky.skyHeader.serialNum == -1) {
                        continuation.resume(null)
                    } else {
                        // The response is created reflectively through its no-argument
                        // constructor, then filled from the message's serialized bytes and length.
                        val response: DeleteFriendResponse = DeleteFriendResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resume(response)
                    }
                } else {
                    onMessage.invoke(sky)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.DeleteFriendRequest\$start\$\$inlined\$postMessage\$default\$1", e)
            }
        }
    }

    override fun start(continuation: Continuation<DeleteFriendResponse?>) {
        try {
            // Without a network, the continuation is resumed with null at once and nothing is
            // sent.
            if (!NetworkState.isNetworkAvailable()) {
                LogUtil.log("wm_other", "网络异常>>>调用【WM删除好友】取消")
                continuation.resume(null)
            } else {
                val skyPacket = SkyPacket()
                skyPacket.appClass = 1108
                skyPacket.commandId = 1569
                skyPacket.skylog = SkyLogInfo("WM删除好友")
                // The listener is attached before posting so the reply has a receiver; only the
                // continuation is passed, so both callbacks are null and replies and errors resume
                // it directly.
                skyPacket.receive = DeleteFriendListener(continuation = continuation)
                val dataStream = ByteStreamReader()
                try {
                    serialize(dataStream)
                    skyPacket.body = dataStream.toByteArray()
                    skyPacket.bodysize = dataStream.toByteArray().size
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The reply arrives later on the listener, not as a return value of this call.
                IWindSky.getInstance().postImMessage(skyPacket, 10000)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.DeleteFriendRequest", e)
        }
    }
}
