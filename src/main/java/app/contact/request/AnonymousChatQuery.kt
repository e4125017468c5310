/*
 * Builds the query for the anonymous-user list and posts it, then hands the result to a coroutine
 * continuation. sendRequest checks the network, serializes the request through writeBody, attaches
 * an AnonymousChatQueryReceiver that holds the continuation, and posts the packet. The receiver
 * later resumes the continuation with a parsed response or with null.
 */
package app.contact.request

import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import message.SkyPacket
import network.NetworkState
import request.SkyRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.AnonymousChatQueryResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 *
 * @Package: contact
 * @Description: WM查询用户名下的匿名用户列表
 */
class AnonymousChatQuery : SkyRequest<AnonymousChatQueryModel, AnonymousChatQueryResponse>() {
    override fun writeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        // The body is the IM header followed by one int, the request model's loginId.
        stream.writeInt(requestModel().loginId)
    }

    override fun sendRequest(continuation: Continuation<AnonymousChatQueryResponse?>) {
        if (!NetworkState.isAvailable()) {
            LogUtil.log(
                "wm_other",
                "网络异常>>>调用【WM查询用户名下的匿名用户列表】取消"
            )
            // Nothing is sent in this case, so callers get the same null result as they would from
            // an error or from a reply with a -1 serial number.
            continuation.resume(null)
        } else {
            val pkt = SkyPacket()
            pkt.appClass = 1110
            pkt.commandId = 1751
            pkt.skylog = SkyLogInfo("WM查询用户名下的匿名用户列表")
            pkt.receive = AnonymousChatQueryReceiver(null, continuation, null)
            val data = ByteStreamReader()
            try {
                SkyRequest.serialize(this, data)
                pkt.body = data.toByteArray()
                pkt.bodysize = data.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            IWindSky.getInstance().postImMessage(pkt, 10000)
        }
    }


}
