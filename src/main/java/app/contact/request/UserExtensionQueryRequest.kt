/*
 * Queries a user's extension information, and send returns null at once when offline. Otherwise
 * send packs the model through encodeBody into a packet, registers UserExtensionQueryCallback to
 * resume the caller, and posts the packet.
 */
package app.contact.request

import com.selmetix.sky.IWindSky
import com.selmetix.sky.api.data.ByteStreamReader
import ht.SkyPacket
import com.selmetix.sky.SkyLogInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import od0.SkyRequest
import su.NetworkState
import ud0.UserExtensionQueryModel
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.UserExtensionQueryResponse
import wind.wm.util.LogUtil

class UserExtensionQueryRequest : SkyRequest<UserExtensionQueryModel, UserExtensionQueryResponse>() {

    /**
     * The body holds the header, branch id, user id, and the function type's value as one byte.
     * Changing this order changes the bytes sent.
     */
    override fun encodeBody(os: ByteStreamReader) = os.run {
        SerializeAssist.serializeIMHeaderRIII(this)//头部
        writeInt(model.branchID)//分支ID
        writeInt(model.userID)//用户ID
        writeByte(model.fuctionType.value)//功能类型
    }

    override fun send(continuation: Continuation<UserExtensionQueryResponse?>) {
        if (!NetworkState.isConnected()) {
            LogUtil.log("wm_other", "网络异常>>>调用【iWind查询用户扩展信息】取消")
            continuation.resume(null)
            return
        }
        SkyPacket().apply {
            appClass = 0x454
            commandId = 0x5DF
            skylog = SkyLogInfo("iWind查询用户扩展信息")


            // Passing null hooks lets the callback resume the continuation directly on both error
            // and reply.
            receive = UserExtensionQueryCallback(null, continuation, null)
            val os = ByteStreamReader()
            try {
                encodeBody(os)
                body = os.toByteArray()
                bodysize = os.toByteArray().size
            } catch (e: Exception) {
                e.printStackTrace()
            }
            IWindSky.getInstance().postImMessage(this, 10000)
        }
    }
}
