/*
 * Wraps a JSON request body into an encrypted RequestData for one of three fixed service codes:
 * list, detail or update. Each method passes the same first code and a different second code to
 * RequestData.encryptRequest. It returns null, after logging, if encryption fails or yields null.
 */
package windinfo.android.bussiness.netdisknew.util

import com.selmetix.log.log1.Logger

import windinfo.android.bussiness.netdisk.httpserver.RequestData

object DiskNetRequestManager {
    fun encryptListRequest(requestDataJson: String): RequestData? {
        return try {
            // The !! turns a null result into an exception. The catch below then logs it and
            // returns null.
            RequestData.encryptRequest(
                requestDataJson,
                "MCF0001",
                "MCF0001_001_001_0028"
            )!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.DiskNetRequestManager", e)
            null
        }
    }

    fun encryptDetailRequest(requestDataJson: String): RequestData? {
        return try {
            RequestData.encryptRequest(
                requestDataJson,
                "MCF0001",
                "MCF0001_001_001_0027",
            )!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.DiskNetRequestManager", e)
            null
        }
    }

    fun encryptUpdateRequest(requestDataJson: String): RequestData? {
        return try {
            RequestData.encryptRequest(
                requestDataJson,
                "MCF0001",
                "MCF0001_001_002_0010",
            )!!
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.DiskNetRequestManager", e)
            null
        }
    }
}
