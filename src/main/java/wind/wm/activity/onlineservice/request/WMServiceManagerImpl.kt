package wind.wm.activity.onlineservice.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.BaseHandle
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener
import com.selmetix.sky.protocol.model.IntegerToken
import com.selmetix.sky.protocol.model.request.RequestSkyData
import com.selmetix.sky.protocol.processor.BaseBo

/**
 * The service-manager business object: asks the online service (app class 1704, as
 * WMOnlineServiceImpl) who the customer's service manager is. A method returns the request's
 * token, or null if building or sending it throws.
 */
class WMServiceManagerImpl(handle: BaseHandle?) : BaseBo(handle) {

    /** A request of this object: its parameters are the ids of the users it is about. */
    abstract class ServiceManagerRequest : RequestSkyData {
        abstract fun getUserIds(): List<*>?

        override fun getAppClass(): Int = 1704

        override fun reqeustData(): List<*>? = getUserIds()
    }

    /** 获取客服经理信息: the service manager of the user with id [imUserId]. */
    fun getSalesinfoByCond(imUserId: Int, result: BaseRequestObjectListener<ServiceManagerInfoResponse>): IntegerToken? {
        return try {
            dealSkyOperation(SalesinfoByCondRequest(imUserId, this, result))
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.onlineservice.request.WMServiceManagerImpl", e)
            null
        }
    }
}
