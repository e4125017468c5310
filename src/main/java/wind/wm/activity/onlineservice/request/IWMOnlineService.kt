/*
 * Declares the online customer service requests: group info, starting a session, adding a
 * question, the user's current queue or conversation, rating a service and cancelling a queue.
 * Each method takes a nullable listener for its typed response and returns a nullable
 * IntegerToken. Through IBaseBo it shares the base contract of the other request managers.
 */
package wind.wm.activity.onlineservice.request

import com.selmetix.sky.protocol.impl.BaseRequestObjectListener
import com.selmetix.sky.protocol.interf.IBaseBo
import com.selmetix.sky.protocol.model.IntegerToken

interface IWMOnlineService : IBaseBo {

    /**
     * The result listener may be null, so a caller can send a request without handling its
     * response.
     */
    fun getServiceGroupInfo(
        groupId: Int,
        result: BaseRequestObjectListener<OnlineServiceGroupInfoResponse>?
    ): IntegerToken?


    fun initiateOnlineServiceV2(
        serviceMode: Int,
        message: String,
        result: BaseRequestObjectListener<InitiateOnlineServiceV2Response>?
    ): IntegerToken?


    fun addWmQuestion(
        imUserId: Int,
        crmUserId: Int,
        message: String,
        type: Int,
        result: BaseRequestObjectListener<OnlineServiceInfoResponse>?
    ): IntegerToken?

    /**
     * 获取用户当前排队或者对话中的客服信息
     */
    fun getOnlineServiceInfo(
        imUserId: Int,
        result: BaseRequestObjectListener<OnlineServiceInfoResponse>?
    ): IntegerToken?

    fun evaluateOnlineService(
        imUserId: Int,
        serviceId: String?,
        score: Int,
        result: BaseRequestObjectListener<OnlineBaseResponse>?
    ): IntegerToken?

    /**
     * 根据serviceId取消排队
     */
    fun cancelOnlineServiceQueuing(
        imUserId: Int,
        serviceId: Int,
        result: BaseRequestObjectListener<OnlineBaseResponse>?
    ): IntegerToken?
}
