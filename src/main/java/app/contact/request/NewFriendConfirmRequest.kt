/*
 * Sends the reply to a friend request, accepting or refusing it, and resumes a suspended caller
 * with the server's response. start checks the network, builds a packet with a fixed app class and
 * command, attaches a NewFriendConfirmCallback holding the continuation, serializes the model into
 * the body and posts it. serializeBody writes a fixed sequence of binary fields after an IM
 * header. The callback resumes with a parsed NewFriendConfirmResponse, or with null on a -1 serial
 * number, an error or a missing network.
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
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.NewFriendConfirmResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 添加好友： 确认同意 or 拒绝
 */
class NewFriendConfirmRequest : SkyRequest<NewFriendConfirmModel, NewFriendConfirmResponse>() {
    /**
     * Fields are written back to back with no tags, so their order here is the wire layout:
     * header, sender id, message id, login id, type as a short, then the reply text. Reordering or
     * inserting a field changes what the receiver reads.
     */
    override fun serializeBody(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRIII(stream)
            stream.writeInt(model.sendUserId)
            stream.writeInt(model.messageId)
            stream.writeInt(model.loginId)
            stream.writeShort(model.type.value)
            SerializeAssist.serializeString(model.replyContent, stream)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.NewFriendConfirm", e)
        }
    }

    override fun start(continuation: Continuation<NewFriendConfirmResponse?>) {
        try {
            if (!NetworkState.isNetworkAvailable()) {
                LogUtil.log("wm_other", "网络异常>>>调用【WM添加好友确认同意OR拒绝】取消")
                continuation.resume(null)
            } else {
                val skyPacket = SkyPacket().apply {
                    this.appClass = 1108
                    this.commandId = 1509
                    this.skylog = SkyLogInfo("WM添加好友确认同意OR拒绝")

                    // The callback is attached before the packet is posted so the reply can be
                    // routed to it. start passes only cont, so the default handling paths are
                    // used.
                    this.receive = NewFriendConfirmCallback(
                        cont = continuation
                    )

                    // 序列化
                    val stream = ByteStreamReader()
                    try {
                        this@NewFriendConfirmRequest.serialize(stream)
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
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.NewFriendConfirm", e)
        }
    }

    /**
     * 网络请求 Callback
     */
    class NewFriendConfirmCallback(
        private val onMessage: ((SkyMessage) -> Unit)? = null,
        private val cont: Continuation<NewFriendConfirmResponse?>,
        private val onError: ((Int, Int) -> Unit)? = null,
    ) : SkyMessageListener {
        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                onMessage?.invoke(sky) ?: run {
                    // A -1 serial number in the reply header resumes the caller with null instead
                    // of parsing the payload.
                    if (sky.skyHeader.serialNum == -1) {
                        cont.resume(null)
                    } else {
                        val resp: NewFriendConfirmResponse =
                            NewFriendConfirmResponse::class.java.newInstance()
                        resp.unSerialize(sky.serializedData, sky.length)
                        cont.resume(resp)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.NewFriendConfirm\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }

        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                // Any transport error resumes with null unless an onError handler was given.
                onError?.invoke(errorCode, serialNum) ?: cont.resume(null)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.NewFriendConfirm\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }
    }

}
