/*
 * Turns the server's reply to an add-friend request into an AddFriendResponse and resumes the
 * waiting coroutine with it, or with null on failure. When either optional handler is supplied, it
 * takes over that event completely and this listener does not resume the continuation.
 */
package app.contact.request

import com.selmetix.sky.api.data.SkyMessage
import skylistener.SkyMessageListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import wind.wm.network.request.contact.AddFriendResponse

class AddFriendCallback(
    private val onMessage: ((SkyMessage) -> Unit)?, // 消息回调
    private val continuation: Continuation<AddFriendResponse?>,
    private val onError: ((Int, Int) -> Unit)?       // 错误回调
) : SkyMessageListener {

    /**
     * 收到服务器的消息
     */
    override fun onSkyMessageReceive(sky: SkyMessage) {

        // invoke returns Unit, which is never null, so a supplied handler always reaches this
        // return.
        onMessage?.invoke(sky)?.apply {
            return
        }

        sky.apply {
            val serialNum = skyHeader.serialNum

            // A serialNum of -1 marks a failed reply; any other value is parsed as a successful
            // response.
            if (serialNum == -1) {
                //错误情况处理
                continuation.resume(null)
            } else {
                val response = AddFriendResponse().apply {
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
