/*
 * Sends a query for friend categories by id over the IWindSky IM channel and delivers the answer
 * to a coroutine continuation. start returns null through the continuation when the network is
 * unavailable. Otherwise it builds a SkyPacket with fixed routing ids, registers a
 * FriendCategoryListener and serializes the FriendCategoryQueryModel into the body. It then posts
 * the packet. The listener parses a FriendCategoryQueryResponse from the reply, or resumes with
 * null on an error or a serial number of -1.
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
import wind.wm.network.request.contact.model.FriendCategoryQueryResponse
import wind.wm.util.LogUtil
import network.NetworkState

class FriendCategoryQuery : SkyRequest<FriendCategoryQueryModel, FriendCategoryQueryResponse>() {
    /**
     * Body layout is the RIV header, loginId as an int, propIdList via SerializeAssist, then a
     * constant byte 1 that does not come from the model.
     */
    override fun serializeRequest(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRIV(stream)
            stream.writeInt(model.loginId)
            SerializeAssist.serializePropIdList(model.propIdList, stream)
            stream.writeByte(1)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.FriendCategoryQuery", e)
        }
    }

    // Without callbacks, resumes the continuation with the parsed response (or null on error)
    class FriendCategoryListener(
        private val onMessage: ((SkyMessage) -> Unit)? = null,
        private val continuation: Continuation<FriendCategoryQueryResponse?>,
        private val onError: ((Int, Int) -> Unit)? = null
    ) : SkyMessageListener {
        /**
         * When onError is null, the error code and serial number are dropped and the continuation
         * receives null.
         */
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                if (onError == null) {
                    continuation.resume(null)
                } else {
                    onError.invoke(errorCode, serialNum)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.FriendCategoryQuery\$start\$\$inlined\$postMessage\$default\$1", e)
            }
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                if (onMessage == null) {
                    // A serial number of -1 in the reply header yields null instead of a parsed
                    // response.
                    if (sky.skyHeader.serialNum == -1) {
                        continuation.resume(null)
                    } else {
                        // The response is instantiated reflectively, so
                        // FriendCategoryQueryResponse needs a no-argument constructor.
                        val response: FriendCategoryQueryResponse =
                            FriendCategoryQueryResponse::class.java.newInstance()
                        response.unSerialize(sky.serializedData, sky.length)
                        continuation.resume(response)
                    }
                } else {
                    onMessage.invoke(sky)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.FriendCategoryQuery\$start\$\$inlined\$postMessage\$default\$1", e)
            }
        }
    }

    override fun start(continuation: Continuation<FriendCategoryQueryResponse?>) {
        try {
            // The network check comes first so an offline call resumes with null without building
            // or posting anything.
            if (!NetworkState.isNetworkAvailable()) {
                LogUtil.log("wm_other", "网络异常>>>调用【iWind根据id查询好友分组】取消")
                continuation.resume(null)
            } else {
                val skyPacket = SkyPacket()
                skyPacket.appClass = 1108
                skyPacket.commandId = 1586
                skyPacket.skylog = SkyLogInfo("iWind根据id查询好友分组")
                // Only the continuation is passed, so both callbacks stay null and every reply or
                // error goes through the continuation.
                skyPacket.receive = FriendCategoryListener(continuation = continuation)
                val dataStream = ByteStreamReader()
                try {
                    serialize(dataStream)
                    skyPacket.body = dataStream.toByteArray()
                    skyPacket.bodysize = dataStream.toByteArray().size
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The result is delivered asynchronously to the listener registered above.
                IWindSky.getInstance().postImMessage(skyPacket, 10000)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.FriendCategoryQuery", e)
        }
    }
}
