/*
 * Bridges the callback reply of an initiate-online-service request to a suspended caller waiting
 * on a Boolean continuation. render casts the result for onInitiateResponse, which parses its JSON
 * into InitiateOnlineServiceV2Model. On success it copies the service fields into
 * WMOnlineServiceChatFragment.onlineServiceInfo and resumes with true. A rejected reply records an
 * error on the view model and resumes with false, and onError logs and resumes with false.
 */
package wind.wm.activity.chat.viewmodel

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.protocol.listener.DefaultObjectListener
import com.selmetix.sky.protocol.model.Error
import com.selmetix.sky.protocol.model.Token
import app.config.JsonUtils2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import wind.wm.activity.onlineservice.request.InitiateOnlineServiceV2Model
import wind.wm.activity.onlineservice.request.InitiateOnlineServiceV2Response
import wind.wm.util.LogUtil

class InitiateOnlineServiceListener(private val continuation: Continuation<Boolean>,private val viewModel: ChatViewModel) : DefaultObjectListener() {
    fun onInitiateResponse(it: InitiateOnlineServiceV2Response?) {
        try {
            LogUtil.log(
                "wm_chat_message",
                "initiateOnlineServiceV2>>>${it?.json?.value}",
            )
            val mData = JsonUtils2.fromJson(
                it?.json?.value,
                InitiateOnlineServiceV2Model::class.java
            )
            // Missing data defaults groupId and serviceStatus to 0, which the check below treats
            // as failure. For example, code 0 with groupId 5 but serviceStatus 0 still fails.
            val groupId = mData.data?.groupId ?: 0L
            val serviceStatus = mData.data?.serviceStatus ?: 0

            //code == 0 返回成功
            if (mData.code == 0 && mData.data != null && groupId != 0L && serviceStatus != 0) {
                //会话的serviceId
                wind.wm.activity.onlineservice.WMOnlineServiceChatFragment.onlineServiceInfo.serviceId = mData.data?.serviceId?.toString() ?: ""
                // The shared onlineServiceInfo is filled before resume(true), so the resumed
                // caller reads the new values; the Long ids are converted to Int on the way.
                wind.wm.activity.onlineservice.WMOnlineServiceChatFragment.onlineServiceInfo.serviceStatus = serviceStatus
                wind.wm.activity.onlineservice.WMOnlineServiceChatFragment.onlineServiceInfo.queueNumber = mData.data?.queueNumber ?: 0
                wind.wm.activity.onlineservice.WMOnlineServiceChatFragment.onlineServiceInfo.imUserId = (mData.data?.imUserId ?: 0L).toInt()
                wind.wm.activity.onlineservice.WMOnlineServiceChatFragment.onlineServiceInfo.groupId = groupId.toInt()
                continuation.resume(true)
            } else {
                // The error text joins code and message, so code 3 with message busy gives "code=3
                // busy". It is set before resume(false) so the caller can read it on resuming.
                viewModel.setOnlineServiceError("code=${mData.code} ${mData.message}")
                continuation.resume(false)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.chat.viewmodel.ChatViewModel\$initiateOnlineServiceV2\$2\$1",
                e
            )
            // A parse or copy failure still resumes with false, so the suspended caller is not
            // left waiting.
            continuation.resume(false)
        }
    }

    override fun onError(e: Error?, mToken: Token?, mActivity: BaseHandle?, errorData: Any?) {
        try {
            LogUtil.log(
                "wm_chat_message",
                "在线客服>>>initiateOnlineServiceV2>>>onError>>>e=${e},errorData=${errorData?.toString()}",
            )
            // A transport error resumes with false without calling setOnlineServiceError, unlike a
            // rejected response.
            continuation.resume(false)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.chat.viewmodel.ChatViewModel\$initiateOnlineServiceV2\$2\$1",
                e
            )
        }
    }

    override fun render(t: Any?) {
        try {
            onInitiateResponse(t as InitiateOnlineServiceV2Response?)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(
                "wind.wm.activity.chat.viewmodel.ChatViewModel\$initiateOnlineServiceV2\$2\$1",
                e
            )
        }
    }
}
