/*
 * Sends the online-service requests through the inherited dealSkyOperation and returns the
 * IntegerToken it produces. Each public method builds an anonymous BaseRequestSkyData that
 * supplies a command id, a parameter list, a DefaultSkyCallbackHandler wrapping the caller's
 * listener, and a SkyLogInfo description. BaseRequestSkyData.reqeustData puts four zero values in
 * front of those parameters unless enabled is overridden to false. All requests use app class
 * 1704. Nearly every step is wrapped in try/catch that logs through Logger.tryCatchLog and returns
 * null or false, so a failure reaches the caller as a null token or a null piece of request data
 * rather than as an exception.
 */
package wind.wm.activity.onlineservice.request

import callback.SkyReceiver
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.model.IntegerToken
import com.selmetix.sky.protocol.model.request.RequestSkyData
import com.selmetix.sky.protocol.model.util.CommonUtil
import com.selmetix.sky.protocol.processor.BaseBo
import app.config.JsonUtils2
import wind.wm.manager.WMDataCenter
import java.util.LinkedHashMap

/**
 * The handle goes to BaseBo, which provides dealSkyOperation; this class adds no state of its own
 * beyond what BaseBo holds.
 */
class WMOnlineServiceImpl(handle: BaseHandle) : BaseBo(handle), IWMOnlineService {

    /**
     * Shared request template: subclasses give requestParams, getCommandId, getListener and
     * getSkylog, while app class and the parameter layout are fixed here.
     */
    abstract class BaseRequestSkyData : RequestSkyData {
        // Whether the request parameters are preceded by four zero header values
        open val enabled: Boolean = true
            get() {
                // Only the backing field is read here; if that ever threw, the fallback false
                // would build the request without the four-value header.
                try {
                    return field
                } catch (e: Throwable) {
                    Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$BaseRequestSkyData", e)
                    return false
                }
            }
        /**
         * Payload that reqeustData appends after the optional header; a null here is not allowed,
         * see the !! below.
         */
        abstract val requestParams: List<*>?
        override fun getAppClass(): Int {
            return 1704
        }

        /**
         * Example: with enabled true and requestParams [7, 12] the result is [0, 0, 0, 0, 7, 12];
         * with enabled false it is [7, 12].
         */
        override fun reqeustData(): List<*>? {
            try {
                val list = if (enabled) CommonUtil.add(0, 0, 0, 0) else CommonUtil.add()
                // If requestParams is null, the !! throws, the catch logs it, and the request data
                // becomes null.
                list.addAll(requestParams!!)
                return list
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$BaseRequestSkyData", e)
                return null
            }
        }
    }

    /**
     * 发起在线服务请求 V2
     */
    override fun initiateOnlineServiceV2(serviceMode: Int, message: String, result: BaseRequestObjectListener<InitiateOnlineServiceV2Response>?): IntegerToken? {
        try {
            // LinkedHashMap keeps insertion order, so any serializer that walks the map sees the
            // keys in the order they are put below.
            val params = LinkedHashMap<String, Any>()
            // Session, account and login user are read once, when this method is called, and
            // captured in params; a later change to them does not alter this request.
            params["sessionId"] = SkyProcessor.getInstance().getSessionId()
            params["crmUserId"] = SkyProcessor.getInstance().getAccountId()
            params["imUserId"] = WMDataCenter.getLoginUserId()
            params["question"] = message
            params["serviceType"] = "FTG"
            params["serviceMode"] = serviceMode
            params["clientType"] = 2
            // 1 when WMDataCenter reports a Chinese locale, otherwise 2.
            params["languageType"] = if (WMDataCenter.isChineseLocale()) 1 else 2
            params["extraParams"] = ""
            // dealSkyOperation consumes the request object and its token is returned directly to
            // the caller.
            return dealSkyOperation(object : BaseRequestSkyData() {
                // V2 turns the header off, so reqeustData yields a single element: the HugeString
                // holding the JSON below.
                override var enabled: Boolean = false
                    get() {
                        try {
                            return field
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$initiateOnlineServiceV2\$1", e)
                            return false
                        }
                    }
                override val requestParams: List<*>?
                    get() {
                        try {
                            // The whole params map travels as one JSON string wrapped in
                            // HugeString; the getter re-serializes params on every access.
                            return CommonUtil.add(HugeString(JsonUtils2.toJson(params)))
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$initiateOnlineServiceV2\$1", e)
                            return null
                        }
                    }

                // Each request type has its own command id: 9281 here, 9283 to 9286 and 9288 in
                // the methods below.
                override fun getCommandId(): Int = 9281

                override fun getListener(): SkyReceiver<InitiateOnlineServiceV2Response>? {
                    try {
                        // result may be null, since the parameter is nullable; it is passed
                        // unchanged to DefaultSkyCallbackHandler, which handles the reply.
                        return object : DefaultSkyCallbackHandler<InitiateOnlineServiceV2Response>(result) {}
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$initiateOnlineServiceV2\$1", e)
                        return null
                    }
                }

                override fun getSkylog(): SkyLogInfo? {
                    try {
                        // The description only labels this request in the SkyLogInfo record and is
                        // not part of the parameter list.
                        return SkyLogInfo().apply {
                            description = "在线服务发起 V2"
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$initiateOnlineServiceV2\$1", e)
                        return null
                    }
                }

            })
        } catch (e: Throwable) {
            // An exception while building the request or inside dealSkyOperation ends here, and
            // the caller receives null instead of a token.
            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl", e)
            return null
        }
    }

    /**
     * 添加问题
     */
    override fun addWmQuestion(imUserId: Int, crmUserId: Int, message: String, type: Int, result: BaseRequestObjectListener<OnlineServiceInfoResponse>?): IntegerToken? {
        try {
            // Keeps the default header, so the data is [0, 0, 0, 0, imUserId, crmUserId, message,
            // type] in exactly this order.
            return dealSkyOperation(object : BaseRequestSkyData() {
                override val requestParams: List<*>?
                    get() {
                        try {
                            return CommonUtil.add(imUserId, crmUserId, message, type)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$addWmQuestion\$1", e)
                            return null
                        }
                    }

                override fun getCommandId(): Int = 9283

                override fun getListener(): SkyReceiver<OnlineServiceInfoResponse>? {
                    try {
                        // This method shares OnlineServiceInfoResponse with getOnlineServiceInfo,
                        // so both replies are parsed into the same type.
                        return object : DefaultSkyCallbackHandler<OnlineServiceInfoResponse>(result) {}
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$addWmQuestion\$1", e)
                        return null
                    }
                }

                override fun getSkylog(): SkyLogInfo? {
                    try {
                        return SkyLogInfo().apply {
                            description = "客户转人工服务咨询问题"
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$addWmQuestion\$1", e)
                        return null
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl", e)
            return null
        }
    }

    /**
     * 取消排队
     */
    override fun cancelOnlineServiceQueuing(imUserId: Int, serviceId: Int, result: BaseRequestObjectListener<OnlineBaseResponse>?): IntegerToken? {
        try {
            // Data sent is [0, 0, 0, 0, imUserId, serviceId]; serviceId is an Int here, unlike in
            // evaluateOnlineService.
            return dealSkyOperation(object : BaseRequestSkyData() {
                override val requestParams: List<*>?
                    get() {
                        try {
                            // Parameter order matters, because the list is positional: swapping
                            // imUserId and serviceId would send each value in the other's slot.
                            return CommonUtil.add(imUserId, serviceId)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$cancelOnlineServiceQueuing\$1", e)
                            return null
                        }
                    }

                override fun getCommandId(): Int = 9288

                override fun getListener(): SkyReceiver<OnlineBaseResponse>? {
                    try {
                        return object : DefaultSkyCallbackHandler<OnlineBaseResponse>(result) {}
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$cancelOnlineServiceQueuing\$1", e)
                        return null
                    }
                }

                override fun getSkylog(): SkyLogInfo? {
                    try {
                        return SkyLogInfo().apply {
                            description = "在线服务取消排队"
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$cancelOnlineServiceQueuing\$1", e)
                        return null
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl", e)
            return null
        }
    }

    /**
     * 在线服务评价
     */
    override fun evaluateOnlineService(imUserId: Int, serviceId: String?, score: Int, result: BaseRequestObjectListener<OnlineBaseResponse>?): IntegerToken? {
        try {
            // Data sent is [0, 0, 0, 0, imUserId, serviceId, score]; serviceId is a nullable
            // String and a null is placed into the list as is.
            return dealSkyOperation(object : BaseRequestSkyData() {
                override val requestParams: List<*>?
                    get() {
                        try {
                            return CommonUtil.add(imUserId, serviceId, score)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$evaluateOnlineService\$1", e)
                            return null
                        }
                    }

                override fun getCommandId(): Int = 9286

                override fun getListener(): SkyReceiver<OnlineBaseResponse>? {
                    try {
                        return object : DefaultSkyCallbackHandler<OnlineBaseResponse>(result) {}
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$evaluateOnlineService\$1", e)
                        return null
                    }
                }

                override fun getSkylog(): SkyLogInfo? {
                    try {
                        return SkyLogInfo().apply {
                            description = "在线服务评价"
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$evaluateOnlineService\$1", e)
                        return null
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl", e)
            return null
        }
    }

    /**
     * 根据客户imUserId获取在线服务详细信息
     */
    override fun getOnlineServiceInfo(imUserId: Int, result: BaseRequestObjectListener<OnlineServiceInfoResponse>?): IntegerToken? {
        try {
            // Data sent is [0, 0, 0, 0, imUserId], with command 9285.
            return dealSkyOperation(object : BaseRequestSkyData() {
                override val requestParams: List<*>?
                    get() {
                        try {
                            return CommonUtil.add(imUserId)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$getOnlineServiceInfo\$1", e)
                            return null
                        }
                    }

                override fun getCommandId(): Int = 9285

                override fun getListener(): SkyReceiver<OnlineServiceInfoResponse>? {
                    try {
                        return object : DefaultSkyCallbackHandler<OnlineServiceInfoResponse>(result) {}
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$getOnlineServiceInfo\$1", e)
                        return null
                    }
                }

                override fun getSkylog(): SkyLogInfo? {
                    try {
                        return SkyLogInfo().apply {
                            description = "根据客户imUserId获取在线服务详细信息"
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$getOnlineServiceInfo\$1", e)
                        return null
                    }
                }
            })
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl", e)
            return null
        }
    }

    /**
     * 根据客服群ID获取在线客服群信息
     * @param groupId 客服群ID
     */
    override fun getServiceGroupInfo(groupId: Int, result: BaseRequestObjectListener<OnlineServiceGroupInfoResponse>?): IntegerToken? {
        try {
            // Data sent is [0, 0, 0, 0, groupId], with command 9284; the reply is parsed as
            // OnlineServiceGroupInfoResponse.
            return dealSkyOperation(object : BaseRequestSkyData() {
                override val requestParams: List<*>?
                    get() {
                        try {
                            return CommonUtil.add(groupId)
                        } catch (e: Throwable) {
                            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$getServiceGroupInfo\$1", e)
                            return null
                        }
                    }

                override fun getCommandId(): Int = 9284

                override fun getListener(): SkyReceiver<OnlineServiceGroupInfoResponse>? {
                    try {
                        return object : DefaultSkyCallbackHandler<OnlineServiceGroupInfoResponse>(result) {}
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$getServiceGroupInfo\$1", e)
                        return null
                    }
                }

                override fun getSkylog(): SkyLogInfo? {
                    try {
                        return SkyLogInfo().apply {
                            description = "根据客服群ID获取在线客服群信息"
                        }
                    } catch (e: Throwable) {
                        Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl\$getServiceGroupInfo\$1", e)
                        return null
                    }
                }
            })
        } catch (e: Throwable) {
            // As in the other methods, a failure yields a null token after logging, so callers
            // must handle null rather than catch exceptions.
            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMOnlineServiceImpl", e)
            return null
        }
    }

}
