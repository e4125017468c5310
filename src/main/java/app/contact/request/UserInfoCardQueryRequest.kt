/*
 * Queries a user's card information by crmId and resumes a suspended caller with the parsed
 * response. It is a singleton object, so every call goes through one instance and sends whatever
 * model it holds when serialize runs. start checks the network, builds a packet with a fixed app
 * class and command, attaches a UserInfoCardQueryCallback holding the continuation, fills the body
 * and posts it. The callback resumes with a UserInfoCardQueryResponse, or with null on a -1 serial
 * number, an error or no network.
 */
package app.contact.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import skypacket.SkyPacket
import skylistener.SkyMessageListener
import skyrequest.SkyRequest
import netstate.NetworkState
import wind.wm.network.request.contact.model.UserInfoCardQueryResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Skymessage 获取用户名片信息
 */
object UserInfoCardQueryRequest : SkyRequest<UserInfoCardQueryModel, UserInfoCardQueryResponse>() {
    /**
     * Unlike the other contact requests here, the body is only the crmId string, with no IM header
     * in front.
     */
    override fun serializeBody(stream: ByteStreamReader) {
        try {
            stream.writeString(model.crmId)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.UserInfoCardQuery", e)
        }
    }

    override fun start(continuation: Continuation<UserInfoCardQueryResponse?>) {
        try {
            if (!NetworkState.isNetworkAvailable()) {
                LogUtil.log("wm_other", "网络异常>>>调用【Zephyr获取用户名片信息】取消")
                continuation.resume(null)
            } else {
                val skyPacket = SkyPacket().apply {
                    this.appClass = 1708
                    this.commandId = 10013
                    this.skylog = SkyLogInfo("Zephyr获取用户名片信息")

                    this.receive = UserInfoCardQueryCallback(
                        cont = continuation
                    )

                    // 序列化
                    val stream = ByteStreamReader()
                    try {
                        // The qualified this is needed because inside apply plain this is the
                        // packet. bodysize is the length of the serialized bytes.
                        this@UserInfoCardQueryRequest.serialize(stream)
                        this.body = stream.toByteArray()
                        this.bodysize = stream.toByteArray().size
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 发送
                IWindSky.getInstance().postImMessage(skyPacket, 10000)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.UserInfoCardQuery", e)
        }
    }

    /**
     * 网络请求 Callback
     */
    class UserInfoCardQueryCallback(
        private val onMessage: ((SkyMessage) -> Unit)? = null,
        private val cont: Continuation<UserInfoCardQueryResponse?>,
        private val onError: ((Int, Int) -> Unit)? = null,
    ) : SkyMessageListener {
        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                // Because onMessage returns Unit, the run block runs only when no onMessage was
                // given, which is the case for the callback start builds.
                onMessage?.invoke(sky) ?: run {
                    if (sky.skyHeader.serialNum == -1) {
                        cont.resume(null)
                    } else {
                        // The response is created reflectively, so UserInfoCardQueryResponse needs
                        // a public no-arg constructor. It then fills itself from the message's
                        // serialized data and length.
                        val resp: UserInfoCardQueryResponse =
                            UserInfoCardQueryResponse::class.java.newInstance()
                        resp.unSerialize(sky.serializedData, sky.length)
                        cont.resume(resp)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.UserInfoCardQuery\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }

        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                onError?.invoke(errorCode, serialNum) ?: cont.resume(null)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.UserInfoCardQuery\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }
    }

}
