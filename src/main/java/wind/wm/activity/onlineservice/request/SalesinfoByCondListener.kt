package wind.wm.activity.onlineservice.request

import com.selmetix.sky.protocol.impl.BaseRequestObjectListener
import com.selmetix.sky.protocol.processor.BaseBo.DefaultSkyCallbackHandler

// DefaultSkyCallbackHandler is an inner class of BaseBo, so it is created with this manager as its outer instance
fun WMServiceManagerImpl.salesinfoByCondListener(
    result: BaseRequestObjectListener<ServiceManagerInfoResponse>
): DefaultSkyCallbackHandler<ServiceManagerInfoResponse> =
    object : DefaultSkyCallbackHandler<ServiceManagerInfoResponse>(result) {
    }
