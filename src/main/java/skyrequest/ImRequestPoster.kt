package skyrequest

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.api.data.SkyPacket
import network.NetworkState
import skylistener.SkyMessageListener
import wind.wm.util.LogUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Posts this request on the IM connection as a packet for appClass/commandId, logged as log, with
 * the body its body hooks write. The continuation gets the reply read into newResponse(), or null
 * when there is no network, the packet ends with an error, or the reply's serial number is -1.
 */
fun <M, R : SkyMessage> SkyRequest<M, R>.postImRequest(
    appClass: Int,
    commandId: Int,
    log: String,
    continuation: Continuation<R?>,
    newResponse: () -> R
) {
    if (!NetworkState.isNetworkAvailable()) {
        LogUtil.log("wm_other", "网络异常>>>调用【$log】取消")
        continuation.resume(null)
        return
    }
    val packet = SkyPacket()
    packet.appClass = appClass
    packet.commandId = commandId
    packet.skylog = SkyLogInfo(log)
    packet.receive = object : SkyMessageListener {
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            continuation.resume(null)
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            if (sky.skyHeader.serialNum == -1) {
                continuation.resume(null)
            } else {
                continuation.resume(newResponse().apply { unSerialize(sky.serializedData, sky.length) })
            }
        }
    }
    val stream = ByteStreamReader()
    try {
        serialize(stream)
        packet.body = stream.toByteArray()
        packet.bodysize = packet.body.size
    } catch (e: Exception) {
        Logger.getInstance().tryCatchLog(javaClass.name, e)
    }
    IWindSky.getInstance().postImMessage(packet, IWindSky.DEFAULT_TIMEOUT)
}
