/*
 * Adapts the network layer's reply to an update-user-attribute request for the suspended caller.
 * The caller gets an UpdateUserMarkResponse, or null on an error or a -1 serial number. When
 * onMessage or onError is supplied, that hook handles its path instead and the continuation is not
 * resumed there.
 */
package app.contact.request

import com.selmetix.sky.api.data.SkyMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kt.SkyMessageListener
import wind.wm.network.request.contact.UpdateUserMarkResponse

class UpdateUserMarkCallback(
    private val onMessage: ((SkyMessage) -> Unit)?,
    private val continuation: Continuation<UpdateUserMarkResponse?>,
    private val onError: ((errorCode: Int, serialNum: Int) -> Unit)?
) : SkyMessageListener {

    override fun onSkyError(errorCode: Int, serialNum: Int) {
        if (onError != null) {
            onError.invoke(errorCode, serialNum)
        } else {
            continuation.resume(null)
        }
    }

    override fun onSkyMessageReceive(sky: SkyMessage) {
        if (onMessage != null) {
            onMessage.invoke(sky)
        } else {
            if (sky.skyHeader.serialNum == -1) {
                continuation.resume(null)
            } else {
                // The response is created through its no-argument constructor, then filled from
                // the message bytes and their length.
                val response = UpdateUserMarkResponse::class.java.newInstance()
                response.unSerialize(sky.serializedData, sky.length)
                continuation.resume(response)
            }
        }
    }
}
