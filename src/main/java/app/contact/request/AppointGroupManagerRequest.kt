/*
 * Sends the appoint-or-revoke group manager command and suspends the caller until
 * AppointGroupManagerCallback resumes it. send first checks connectivity. It then builds a packet,
 * attaches the callback as its receiver, fills the body through encodeBody from the inherited
 * model, and posts it.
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
import wind.wm.network.request.contact.AppointGroupManagerModel
import wind.wm.network.request.contact.AppointGroupManagerResponse
import wind.wm.util.LogUtil

class AppointGroupManagerRequest : SkyRequest<AppointGroupManagerModel, AppointGroupManagerResponse>() {

    /**
     * Field order fixes the body layout: header, group id, user id, property value, then the
     * action type as one byte.
     */
    override fun encodeBody(os: ByteStreamReader) = os.run {
        SerializeAssist.serializeIMHeaderRIII(this)
        writeInt(model.groupId)

        writeInt(model.userId)
        writeInt(model.groupPropertyValue)
        writeByte(model.actionType.value)
    }


    override fun send(continuation: Continuation<AppointGroupManagerResponse?>) {
        // APPOINT gets the appointment label, and every other action type is logged as a
        // revocation.
        val logName = when (model.actionType) {
            AppointGroupManagerModel.ActionType.APPOINT -> {
                "WM任命管理员"
            }
            else -> {
                "WM撤销管理员"
            }
        }
        // With no connection the request is never posted, and the caller receives null right away.
        if (!NetworkState.isConnected()) {
            LogUtil.log("wm_other", "网络异常>>>调用【${logName}】取消")
            continuation.resume(null)
            return
        }
        SkyPacket().apply {
            appClass = 0x454
            commandId = 0x610
            skylog = SkyLogInfo(logName)


            receive = AppointGroupManagerCallback(null, continuation, null)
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
