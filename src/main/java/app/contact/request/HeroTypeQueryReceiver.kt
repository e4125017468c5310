/*
 * Turns the Sky listener callbacks for the hero type query into one resumption of the waiting
 * continuation. A supplied onMessage or onError handler takes over that path.
 */
package app.contact.request

import com.selmetix.sky.api.data.SkyMessage
import listener.SkyMessageListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import wind.wm.network.request.contact.model.HeroTypeResponse

/**
 * @Package: contact
 * @Description: 请求指定群英会类型的列表
 */
class HeroTypeQueryReceiver constructor(
    private val onMessage: ((SkyMessage) -> Unit)?,
    private val continuation: Continuation<HeroTypeResponse?>,
    private val onError: ((Int, Int) -> Unit)?,
) : SkyMessageListener {

    override fun onSkyError(errorCode: Int, serialNum: Int) {
        // If an onError handler is supplied, the continuation is left unresumed on error.
        // Otherwise it resumes with null.
        onError?.invoke(errorCode, serialNum) ?: continuation.resume(null)
    }

    override fun onSkyMessageReceive(sky: SkyMessage) {
        onMessage?.invoke(sky) ?: run {
            // A serial number of -1 yields null. Any other reply is parsed into a reflectively
            // created HeroTypeResponse.
            if (sky.skyHeader.serialNum == -1) continuation.resume(null)
            else continuation.resume(
                HeroTypeResponse::class.java.newInstance().apply {
                    unSerialize(sky.serializedData, sky.length)
                }
            )
        }
    }

}
