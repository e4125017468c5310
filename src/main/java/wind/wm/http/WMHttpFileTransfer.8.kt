package wind.wm.http

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.f0_2
import kotlinx.coroutines.o2_2
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import okhttp3.Response
import wind.wm.util.LogUtil

object WMHttpFileTransfer {
    private val scope: CoroutineScope = CoroutineScope(o2_2.b(null).plus(w0_2.b()))
    private var dispatcher: f0_2? = null
    private val addressSwitcher = AddressSwitcher()
    private var appState: AppState? = null

    private const val B_REQUEST_TIMEOUT = 30000L // 单次请求超时时长
    private const val LOG_TAG = "wm_http_disk"

    /**
     * 执行请求，失败时按策略切换地址并重试；所有尝试均失败时返回 null
     */
    suspend fun executeWithRetry(
        requestBuilder: () -> Request,
        operation: String,
        isUpload: Boolean,
        chunkSize: Long,
        testServerAddress: String?
    ): Response? {
        return try {
            var retryCount = 0
            var lastError: Throwable? = null
            while (retryCount < addressSwitcher.getMaxRetryCount()) {
                // A non-null testServerAddress is used on every attempt, so switching addresses
                // changes nothing for this call.
                val currentAddress = testServerAddress ?: addressSwitcher.getCurrentAddress()
                val requestStartTime = System.currentTimeMillis()
                try {
                    LogUtil.log(LOG_TAG, "$operation >>> 尝试地址: $currentAddress, 重试次数: $retryCount")
                    val request = requestBuilder()
                    // 在超时限制内执行请求，超时返回 null
                    val response = withTimeoutOrNull(B_REQUEST_TIMEOUT) {
                        executeResponse(
                            request,
                            operation,
                            requestStartTime,
                            currentAddress,
                            isUpload,
                            chunkSize
                        )
                    }
                    // withTimeoutOrNull yields null once 30000 ms pass, so null is handled as a
                    // timeout and nothing is recorded.
                    if (response == null) {
                        // 超时处理
                        val responseTime = System.currentTimeMillis() - requestStartTime
                        val switchAddress = shouldRetry(responseTime, null, retryCount)
                        LogUtil.log(LOG_TAG, "$operation >>> 请求超时, 是否切换地址: $switchAddress, 耗时: ${responseTime}ms")
                        if (switchAddress) addressSwitcher.switchToNextAddress()
                    } else if (response.isSuccessful) return response // 成功
                    else {
                        // HTTP错误，需要关闭响应体
                        val responseTime = System.currentTimeMillis() - requestStartTime
                        val switchAddress = shouldRetry(responseTime, response.code, retryCount)
                        LogUtil.log(LOG_TAG, "$operation >>> HTTP错误, 响应码: ${response.code}, 是否切换: $switchAddress")
                        // Failures are recorded only for downloads; upload attempts never feed the
                        // switcher's results.
                        if (!isUpload) addressSwitcher.recordResult(currentAddress, isUpload, false, responseTime)
                        // The failed response is closed here because only a successful response
                        // reaches the caller.
                        response.close()
                        if (switchAddress) addressSwitcher.switchToNextAddress()
                    }
                } catch (e: Exception) {
                    // Only exceptions set lastError, so the final log may show an earlier
                    // exception or null.
                    lastError = e
                    val responseTime = System.currentTimeMillis() - requestStartTime
                    val switchAddress = shouldRetry(responseTime, null, retryCount)
                    if (!isUpload) addressSwitcher.recordResult(currentAddress, isUpload, false, responseTime)
                    LogUtil.log(LOG_TAG, "$operation >>> 请求异常, 地址: $currentAddress, 异常: ${e.message}, 是否切换: $switchAddress")
                    if (switchAddress) addressSwitcher.switchToNextAddress()
                }
                // Every failed attempt counts, whether or not the address switched; with a maximum
                // of 0 no request is sent and null is returned.
                retryCount++
            }
            // 所有重试都失败
            LogUtil.log(LOG_TAG, "$operation >>> ${addressSwitcher.getMaxRetryCount()}次重试机会均失败，放弃>>>异常: ${lastError?.message}")
            null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.${javaClass.simpleName}", e)
            null
        }
    }

}
