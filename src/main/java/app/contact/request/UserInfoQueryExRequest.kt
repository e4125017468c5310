/*
 * Sends a user-information query over the IM connection and hands the parsed reply to a suspended
 * coroutine. start checks connectivity first, then builds a SkyPacket with fixed app class and
 * command id values, attaches a reply listener, fills the body by calling serialize, and posts it.
 * serialize reads the requestModel inherited from SkyRequest, so that model must be set before
 * start is called. The body layout is the same as in UserInfoQueryRequest; only the command id
 * differs.
 */
package app.contact.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import netstate.NetworkState
import skylistener.SkyMessageListener
import skypacket.SkyPacket
import skyrequest.SkyRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.UserInfoQueryResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * description: 扩展用户信息获取请求
 */
object UserInfoQueryExRequest : SkyRequest<UserInfoQueryModel, UserInfoQueryResponse>() {
    /**
     * Field order is the wire order: IM header, querying user id, info version, attribute id list,
     * target user id list, then the two one-byte type flags; an exception is logged and the stream
     * keeps whatever was written before it.
     */
    override fun serialize(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRIII(stream)
            stream.writeInt(requestModel.imUserId)
            stream.writeInt(requestModel.infoVersion)
            SerializeAssist.serializePropIdList(requestModel.attrArray, stream)
            SerializeAssist.serializeIntList(requestModel.userIds, stream)
            stream.writeByte(requestModel.userIdType)
            stream.writeByte(requestModel.returnInfoType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.UserInfoQueryEx", e)
        }
    }

    override fun start(continuation: Continuation<UserInfoQueryResponse?>) {
        try {
            // When offline, the call ends here with a null result and no packet is built, so
            // callers must read null as "no data".
            if (!NetworkState.isConnected()) {
                LogUtil.log("wm_other", "网络异常>>>调用【iWind获取用户信息】取消")
                continuation.resume(null)
                return
            }
            SkyPacket().apply {
                appClass = 1108
                commandId = 1616
                skylog = SkyLogInfo("iWind获取用户信息")
                // Each callback resumes the continuation: null on error or an empty reply,
                // otherwise the decoded response.
                receive = object : SkyMessageListener {
                    override fun onSkyError(errorCode: Int, serialNum: Int) {
                        try {
                            continuation.resume(null)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.wm.network.request.contact.UserInfoQueryEx\$start\$\$inlined\$postMessage\$default\$1",
                                e
                            )
                        }
                    }

                    override fun onSkyMessageReceive(sky: SkyMessage) {
                        try {
                            // serial number -1 marks a reply without usable data
                            if (sky.skyHeader.serialNum == -1) {
                                continuation.resume(null)
                            } else {
                                // The response is created by reflection and filled from the
                                // reply's serialized bytes and length.
                                val response = UserInfoQueryResponse::class.java.newInstance()
                                response.unSerialize(sky.serializedData, sky.length)
                                continuation.resume(response)
                            }
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog(
                                "wind.wm.network.request.contact.UserInfoQueryEx\$start\$\$inlined\$postMessage\$default\$1",
                                e
                            )
                        }
                    }
                }
            }.apply {
                // serialize runs after the listener is set up and writes into a new stream, so
                // every call starts from an empty buffer and both body and bodysize reflect those
                // bytes.
                val stream = ByteStreamReader()
                try {
                    serialize(stream)
                    body = stream.toByteArray()
                    bodysize = stream.toByteArray().size
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.also { packet ->
                IWindSky.getInstance().postImMessage(packet, 10000)
            }
        } catch (e: Throwable) {
            // Failures while building or posting the packet are logged here.
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.UserInfoQueryEx", e)
        }
    }
}
