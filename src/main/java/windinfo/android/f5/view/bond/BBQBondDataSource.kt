/*
 * Logs a bond query, then sends it as a single-response request through a builder, so that results
 * reach the caller's callback through a listener wrapper.
 */
package windinfo.android.f5.view.bond

import com.blankj.utilcode.util.GsonUtils
import com.selmetix.log.log1.Logger
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.protocol.processor.IRequestCall
import si.AppContextHolder
import windinfo.android.f5.net.bbq.network.SqlInput

abstract class BBQBondDataSource() {

    /**
     * Returns the value from postRequest unchanged, or 0 when any step throws.
     */
    fun requestBondData(
        queryType: Byte,
        sqlInput: SqlInput,
        isRequestPermission: Byte,
        userAgent: String,
        others: String,
        call: IRequestCall<BondCloudResponse>,
        log: String,
        appClass: Int,
        commandId: Int,
    ): Int {
        return try {
            // The log line comes before the builder runs, so the query is recorded even if
            // building or posting fails.
            WLog2.log(
                AppContextHolder.instance.getContext(),
                WLog2.LogLevel.M_INFO,
                "BBQ",
                "appClass: " + appClass + ", commandId: " + commandId + ", sqlInput: " + GsonUtils.toJson(
                    sqlInput
                ),
            )
            BondRequestBuilder()
                .setAppClass(appClass)
                .setCommandId(commandId)
                .setListener(BondRequestListener(call))
                .setRequestData(queryType, sqlInput, isRequestPermission, userAgent, others)
                .setSkyLog(SkyLogInfo(log))
                .isListResponse(false)
                .postRequest()
        } catch (e: Throwable) {
            // Catching Throwable also swallows errors, not only exceptions, and logs them under
            // this class's name.
            Logger.getInstance().tryCatchLog("windinfo.android.f5.view.bond.BBQBondDataSource", e)
            0
        }
    }
}
