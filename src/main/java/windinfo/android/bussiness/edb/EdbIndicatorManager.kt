/*
 * Sends a request for an EDB indicator's description through one lazily created shared manager.
 * Callers get the manager from getInstance, which returns null if creating it throws, and then
 * call requestDescription. The result goes to the IRequestCall listener that the caller passes in.
 * Any exception thrown while the request is built or posted is logged and not rethrown.
 */
package windinfo.android.bussiness.edb

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.RequestBundle
import windinfo.android.bussiness.edb.domain.model.EDBStarModel
import windinfo.android.bussiness.edb.domain.model.EdbDetailInfoTipModel

class EdbIndicatorManager private constructor() {

    private class EdbIndicatorRequestBundle :
        RequestBundle<EdbDetailInfoTipModel?>()

    /**
     * 请求指标描述
     */
    fun requestDescription(
        edbStartModel: EDBStarModel,
        listener: IRequestCall<EdbDetailInfoTipModel?>?
    ) {
        try {
            // Each call builds a new bundle, so separate requests share no bundle state. The
            // model's Code is put into the request data, and the listener, which may be null, is
            // attached before postRequest.
            EdbIndicatorRequestBundle()
                .setAppClass(1351)
                .setCommandId(3831)
                .setListener(listener)
                .setSkyLog(
                    SkyLogInfo(
                        "请求EDB指标说明"
                    )
                )
                .setOnMainThread(false)
                .setRequestData(
                    1,
                    "0".toByte(),
                    edbStartModel.Code
                )
                .postRequest()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.edb.EdbIndicatorManager", e)
        }

    }


    companion object {
        @Volatile
        private var instance: EdbIndicatorManager? = null


        fun getInstance(): EdbIndicatorManager? {
            try { //二次校验，确保线程安全
                // Double-checked locking. Reading the volatile field outside the lock skips
                // synchronization once the instance exists. The second read inside the lock stops
                // two threads that both saw null from each creating a manager.
                var manager = instance
                if (manager == null) {
                    synchronized(this) {
                        manager = instance
                        if (manager == null) {
                            manager = EdbIndicatorManager()
                            instance = manager
                        }
                    }
                }
                return manager
            } catch (e: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.edb.EdbChangeLanguageUtil\$Companion", e)
                return null
            }
        }
    }


}
