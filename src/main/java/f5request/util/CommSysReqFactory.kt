package f5request.util

import appcontext.AppContextHolder
import com.selmetix.f5request.model.base.CommSysBaseReq

/** Makes the common system request with the app's id, the device's id and the app's version. */
object CommSysReqFactory {
    @JvmStatic
    fun create(): CommSysBaseReq {
        val identity = AppContextHolder.initConfig()
        return CommSysBaseReq().apply {
            APPID = identity.appKey()
            DEVICEID = identity.deviceId()
            VERSION = identity.getVersion()
        }
    }
}
