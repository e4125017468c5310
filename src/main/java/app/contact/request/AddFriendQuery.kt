/*
 * Sends an add-friend request and suspends the caller until AddFriendCallback resumes it. Without
 * a connection it logs and resumes with null at once. Otherwise it builds a packet, fills its body
 * from a byte stream and posts it, and writeRequestBody sets the byte layout of that body.
 */
package app.contact.request

import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import skypacket.SkyPacket
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import skyrequest.SkyRequest
import netstate.NetworkState
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.AddFriendResponse
import wind.wm.util.LogUtil

/**
 * 【添加好友申请】
 */
class AddFriendQuery : SkyRequest<AddFriendModel, AddFriendResponse>() {

    /**
     * Writes the header, then loginId, email, type as a single byte and content; reordering these
     * writes changes the byte layout sent.
     */
    override fun writeRequestBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(request.loginId)
        SerializeAssist.serializeString(request.email, stream)
        stream.writeByte(request.type.value)
        SerializeAssist.serializeString(request.content, stream)
    }

    override fun sendRequest(continuation: Continuation<AddFriendResponse?>) {

        if (!NetworkState.isConnected()) {
            LogUtil.log(
                "wm_other",
                "网络异常>>>调用【WM添加好友申请】取消"
            )

            // The caller gets null without any packet being built or sent.
            continuation.resume(null)
        } else {
            val skyPacket =
                SkyPacket().apply {
                    appClass = 1108
                    commandId = 1507
                    skylog =
                        SkyLogInfo("WM添加好友申请")
                    // Both handlers are null, so this callback resumes the continuation on every
                    // reply and every send error.
                    receive = AddFriendCallback(
                        null,
                        continuation,
                        null
                    )
                }

            //构建请求体
            val byteStreamReader = ByteStreamReader()

            try {
                //构建请求body数据
                buildRequestBody(byteStreamReader)

                //body
                skyPacket.body = byteStreamReader.toByteArray()

                //bodysize
                val body = byteStreamReader.toByteArray()
                skyPacket.bodysize = body.size

            } catch (e: Exception) {
                // An exception here is only printed, and the packet below is still posted.
                e.printStackTrace()
            }

            //request
            IWindSky.getInstance()
                .postImMessage(skyPacket, 10000)
        }
    }
}
