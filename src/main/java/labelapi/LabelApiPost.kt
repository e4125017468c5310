package labelapi

import com.selmetix.log.log1.Logger
import com.selmetix.sky.IWindSky
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.ByteStreamReader
import com.selmetix.sky.api.data.SkyMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import listener.SkyMessageListener
import network.NetworkState
import packet.SkyPacket
import skyrequest.SkyRequest
import wind.wm.network.request.contact.RetCodeResponse

/**
 * The label requests' command ids on the IM (chat) server's application class 1108. They are not
 * in the first commit: the numbers are this build's, kept apart from the commands the app names.
 */
internal const val LABEL_BIND_COMMAND_ID = 1760
internal const val LABEL_MODIFY_COMMAND_ID = 1761

/**
 * Posts [request]'s body to the IM server as command [commandId] and resumes [continuation] with
 * the reply read as [type], or with null when offline, on an error or without a usable reply.
 */
internal fun <R : RetCodeResponse> postLabelRequest(
    request: SkyRequest<*, R>,
    commandId: Int,
    log: String,
    type: Class<R>,
    continuation: Continuation<R?>
) {
    if (!NetworkState.isNetworkAvailable()) {
        continuation.resume(null)
        return
    }
    val packet = SkyPacket()
    packet.appClass = 1108
    packet.commandId = commandId
    packet.skylog = SkyLogInfo(log)
    packet.receive = object : SkyMessageListener {
        override fun onSkyError(errorCode: Int, serialNum: Int) {
            continuation.resume(null)
        }

        override fun onSkyMessageReceive(sky: SkyMessage) {
            try {
                if (sky.skyHeader.serialNum == -1) {
                    continuation.resume(null)
                } else {
                    val reply = type.newInstance()
                    reply.unSerialize(sky.serializedData, sky.length)
                    continuation.resume(reply)
                }
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("labelapi.LabelApiPost", e)
                continuation.resume(null)
            }
        }
    }
    val stream = ByteStreamReader()
    request.buildRequestBody(stream)
    packet.body = stream.toByteArray()
    packet.bodysize = packet.body.size
    IWindSky.getInstance().postImMessage(packet, 10000)
}
