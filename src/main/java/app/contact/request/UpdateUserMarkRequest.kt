/*
 * Encodes and posts the update-user-attribute command, suspending the caller until
 * UpdateUserMarkCallback resumes it with the parsed response or null. send returns null at once
 * when offline. Otherwise encodeBody serializes the model into the packet body before the packet
 * is posted.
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
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.UpdateUserMarkResponse
import wind.wm.util.LogUtil

class UpdateUserMarkRequest : SkyRequest<UpdateUserMarkModel, UpdateUserMarkResponse>() {

    /**
     * The user id is written twice, once right after the header and again after the two constant
     * fields. The identity byte and the info string follow it.
     */
    override fun encodeBody(os: ByteStreamReader) = os.run {
        SerializeAssist.serializeIMHeaderRIII(this)
        writeInt(model.userId)

        writeInt(1)
        writeShort(1)
        writeInt(model.userId)
        writeByte(model.identity)
        writeString(model.info)
    }

    override fun send(continuation: Continuation<UpdateUserMarkResponse?>) {
        if (!NetworkState.isConnected()) {
            LogUtil.log("wm_other", "网络异常>>>调用【WM更新用户属性】取消")
            continuation.resume(null)
            return
        }
        SkyPacket().apply {
            appClass = 0x454
            commandId = 0x638
            skylog = SkyLogInfo("WM更新用户属性")


            // Both hooks are null, so the callback resumes the continuation itself on both error
            // and reply.
            receive = UpdateUserMarkCallback(null, continuation, null)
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
