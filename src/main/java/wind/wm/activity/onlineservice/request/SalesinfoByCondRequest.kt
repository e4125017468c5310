/*
 * Describes one customer manager info request for a user id, used with WMServiceManagerImpl: the
 * user id list, a fixed command id, a response handler built from the caller's listener, and a log
 * entry.
 */
package wind.wm.activity.onlineservice.request

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener
import com.selmetix.sky.protocol.model.util.CommonUtil
import kt.SkyReceiver

class SalesinfoByCondRequest(
    private val imUserId: Int,
    private val impl: WMServiceManagerImpl,
    private val listener: BaseRequestObjectListener<ServiceManagerInfoResponse>
) : WMServiceManagerImpl.ServiceManagerRequest() {

    /**
     * Each getter here catches any Throwable, logs it with a fixed tag and returns null instead of
     * throwing to the caller.
     */
    override fun getUserIds(): List<*>? = try {
        CommonUtil.add(imUserId)
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog("wind.wm.activity.onlineservice.request.WMServiceManagerImpl\$getSalesinfoByCond\$1", e)
        null
    }

    /**
     * Fixed command id for this request; it is not derived from any field.
     */
    override fun getCommandId(): Int = 15128
    /**
     * Built through the extension on impl because the handler class is inner to the manager's base
     * class and needs impl as its outer instance.
     */
    override fun getListener(): SkyReceiver? = try {
        impl.salesinfoByCondListener(listener)
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog("wind.wm.activity.onlineservice.request.WMServiceManagerImpl\$getSalesinfoByCond\$1", e)
        null
    }
    /**
     * The log description text reads "get customer service manager info".
     */
    override fun getSkylog(): SkyLogInfo? = try {
        SkyLogInfo().apply {
            description = "获取客服经理信息"
        }
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog("wind.wm.activity.onlineservice.request.WMServiceManagerImpl\$getSalesinfoByCond\$1", e)
        null
    }
}
