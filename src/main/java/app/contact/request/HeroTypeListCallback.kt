/*
 * Receives the reply to the hero-type list request and resumes the waiting coroutine with a
 * HeroTypeListResponse. It resumes with null when the header's serialNum is -1 or when sending
 * fails. A supplied onMessage or onError handler takes over that event and leaves the continuation
 * unresumed.
 */
package app.contact.request

import com.selmetix.sky.api.data.SkyMessage
import skylistener.SkyMessageListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import wind.wm.network.request.contact.model.HeroTypeListResponse

class HeroTypeListCallback(
    private val onMessage: ((SkyMessage) -> Unit)?, // 消息回调
    private val continuation: Continuation<HeroTypeListResponse?>,
    private val onError: ((Int, Int) -> Unit)?       // 错误回调
) : SkyMessageListener {

    /**
     * 收到服务器的消息
     */
    override fun onSkyMessageReceive(sky: SkyMessage) {

        // invoke returns Unit, which is non-null, so any supplied handler always triggers this
        // return.
        onMessage?.invoke(sky)?.apply {
            return
        }

        sky.apply {
            val serialNum = skyHeader.serialNum

            if (serialNum == -1) {
                //错误情况处理
                continuation.resume(null)
            } else {
                // Parsing finishes before resume, so the coroutine receives an already filled
                // response.
                val response = HeroTypeListResponse().apply {
                    unSerialize(
                        sky.serializedData,
                        sky.length
                    )
                }

                continuation.resume(response)
            }
        }
    }

    /**
     * 发送时错误的回调
     */
    override fun onSkyError(errorCode: Int, serialNum: Int) {

        onError?.invoke(errorCode, serialNum)?.apply {
            return
        }

        //错误情况回调
        continuation.resume(null)
    }
}
