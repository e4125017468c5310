/*
 * A single shared object that asks for the list of one given type and delivers the parsed
 * HeroTypeResponse, or null, to a coroutine continuation. When the network is down, sendRequest
 * resumes with null and sends nothing. Otherwise it serializes the request through writeBody,
 * attaches a HeroTypeQueryReceiver and posts the packet.
 */
package app.contact.request

import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import message.SkyPacket
import network.NetworkState
import request.SkyRequest
import wind.net.datamodel.SerializeAssist
import wind.wm.network.request.contact.model.HeroTypeResponse
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @Package: contact
 * @Description: iWind请求指定群英会类型的列表
 */
object HeroTypeQuery : SkyRequest<HeroTypeRequestModel, HeroTypeResponse>() {

    /**
     * The field order after the IM header is fixed: the user id as an int, a reserved zero short,
     * the query type as a byte, and the type id as an int.
     */
    override fun writeBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)
        stream.writeInt(requestModel().loginUserId)
        //保留字段
        stream.writeShort(0)
        // The enum's ordinal is what gets sent, so reordering the constants of queryType changes
        // the bytes the server receives. For example, a constant with ordinal 2 goes out as byte
        // 2.
        stream.writeByte(requestModel().queryType.ordinal.toByte())
        stream.writeInt(requestModel().typeId)
    }

    override fun sendRequest(continuation: Continuation<HeroTypeResponse?>) {
        if (!NetworkState.isAvailable()) {
            LogUtil.log(
                "wm_other",
                "网络异常>>>调用【iWind请求指定群英会类型的列表】取消"
            )
            continuation.resume(null)
        } else {
            val pkt = SkyPacket()
            pkt.appClass = 1108
            pkt.commandId = 1533
            pkt.skylog = SkyLogInfo("iWind请求指定群英会类型的列表")
            pkt.receive = HeroTypeQueryReceiver(null, continuation, null)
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
