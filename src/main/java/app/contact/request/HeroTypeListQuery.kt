/*
 * Requests the list of hero types for a user, suspending the caller until HeroTypeListCallback
 * resumes it with the response or with null. The body is the shared header followed only by
 * loginUserId. Because this is an object, one instance serves every caller.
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
import wind.wm.network.request.contact.model.HeroTypeListResponse
import wind.wm.util.LogUtil

/**
 * iWind请求群英会类型列表
 */
object HeroTypeListQuery : SkyRequest<HeroTypeListRequestModel, HeroTypeListResponse>() {

    override fun writeRequestBody(stream: ByteStreamReader) {
        SerializeAssist.serializeIMHeaderRIII(stream)

        // This is the only payload field after the header.
        stream.writeInt(request.loginUserId)
    }

    override fun sendRequest(continuation: Continuation<HeroTypeListResponse?>) {

        // With no connection nothing is sent and the caller receives null immediately.
        if (!NetworkState.isConnected()) {
            LogUtil.log(
                "wm_other",
                "网络异常>>>调用【iWind请求群英会类型列表】取消"
            )

            continuation.resume(null)
        } else {
            val skyPacket =
                SkyPacket().apply {
                    appClass = 1108
                    commandId = 1531
                    skylog =
                        SkyLogInfo("iWind请求群英会类型列表")
                    // Null handlers leave every reply and every send error to resume the
                    // continuation.
                    receive = HeroTypeListCallback(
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
                // A failure while building the body is only printed; the packet is still posted.
                e.printStackTrace()
            }
            //request
            IWindSky.getInstance()
                .postImMessage(skyPacket, 10000)
        }
    }
}
