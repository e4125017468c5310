/*
 * Sends a message acknowledgement and delivers the decoded reply to a suspended caller through its
 * continuation. start checks the network, builds a packet with a fixed app class and command,
 * attaches a MessageAckCallback that holds the continuation, serializes the request into the
 * packet body and posts it. The callback resumes with a parsed MessageAckResponse, or with null on
 * a -1 serial number or an error. Callers must treat null as failure, which is also what they get
 * when no network is available.
 */
package app.contact.request

import com.blankj.utilcode.util.GsonUtils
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
import wind.wm.network.request.contact.MessageAckModel
import wind.wm.network.request.contact.MessageAckResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Skymessage 消息 ACK
 */
class MessageAckRequest : SkyRequest<MessageAckModel, MessageAckResponse>() {
    /**
     * Writes the IM header before the model, and the model goes out as a single JSON text field.
     */
    override fun serializeBody(stream: ByteStreamReader) {
        try {
            SerializeAssist.serializeIMHeaderRVIII(stream)
            stream.writeText(GsonUtils.toJson(model))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.MessageAckRequest", e)
        }
    }

    override fun start(continuation: Continuation<MessageAckResponse?>) {
        try {
            // Without a network the caller is resumed with null at once and no packet is built.
            if (!NetworkState.isNetworkAvailable()) {
                LogUtil.log("wm_other", "网络异常>>>调用【WM消息ACK】取消")
                continuation.resume(null)
            } else {
                val skyPacket = SkyPacket().apply {
                    this.appClass = 1111
                    this.commandId = 1802
                    this.skylog = SkyLogInfo("WM消息ACK")

                    this.receive = MessageAckCallback(
                        cont = continuation
                    )

                    // 序列化
                    val stream = ByteStreamReader()
                    try {
                        // this@MessageAckRequest is needed because inside apply plain this is the
                        // SkyPacket.
                        this@MessageAckRequest.serialize(stream)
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
            Logger.getInstance().tryCatchLog("wind.wm.network.request.contact.MessageAckRequest", e)
        }
    }

    /**
     * 网络请求 Callback
     */
    class MessageAckCallback(
        private val onMessage: ((SkyMessage) -> Unit)? = null,
        private val cont: Continuation<MessageAckResponse?>,
        private val onError: ((Int, Int) -> Unit)? = null,
    ) : SkyMessageListener {
        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                // onMessage returns Unit, which is non-null, so when it is set the run block is
                // skipped. start sets none, so ?. yields null and the default handling runs.
                onMessage?.invoke(sky) ?: run {
                    if (sky.skyHeader.serialNum == -1) {
                        cont.resume(null)
                    } else {
                        // Reflective creation needs a public no-arg constructor on
                        // MessageAckResponse.
                        val resp: MessageAckResponse = MessageAckResponse::class.java.newInstance()
                        resp.unSerialize(sky.serializedData, sky.length)
                        cont.resume(resp)
                    }
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.MessageAckRequest\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }

        override fun onSkyError(errorCode: Int, serialNum: Int) {
            try {
                // With no onError handler every error resumes the caller with null, and the error
                // code is dropped.
                onError?.invoke(errorCode, serialNum) ?: cont.resume(null)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog(
                    "wind.wm.network.request.contact.MessageAckRequest\$start\$\$inlined\$postMessage\$default\$1",
                    e
                )
            }
        }
    }

}
