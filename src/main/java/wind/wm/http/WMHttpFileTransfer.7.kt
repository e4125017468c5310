package wind.wm.http

import com.selmetix.sky.SkyProcessor
import app.config.JsonUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import wind.wm.manager.WMDataCenter
import wind.wm.util.LogUtil
import network.HttpClient
import java.io.ByteArrayOutputStream
import kotlin.text.Charsets

/**
 * 文件传输模块
 */
object WMHttpFileTransfer {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope, and
     * IO suits blocking network reads.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var appState: AppState

    // ==================== HTTP 工具 ====================

    /**
     * 文件状态请求
     */
    suspend fun downloadRequest(
        businessType: HttpBusinessType,
        fileTag: String,
        groupId: Int
    ): WMFileRequestDownloadResponse? {
        return try {
            // A groupId of 0 selects a user download; any other value selects a group download.
            val downloadType = if (groupId == 0) HttpDownloadType.USER else HttpDownloadType.GROUP
            val requestData = mapOf(
                "requesterId" to WMDataCenter.getLoginUserId(),
                "requesterType" to downloadType.value,
                "clientType" to 2,
                "clientVersion" to 100,
                "deviceInfo" to WMDataCenter.getDeviceInfo(),
                "clientMac" to "02:00:00:00:00:00",
                "businessType" to businessType.value,
                "fileTag" to fileTag,
                "groupId" to groupId
            )

            // If serialization returns null, the !! throws here, and the catch below turns that
            // into a null result.
            val json = JsonUtils2.toJSONString(requestData)!!
            val requestBody = json.toRequestBody("application/json".toMediaType())
            LogUtil.log("wm_http_disk", "【文件状态请求】>>>data=$json")

            val request = Request.Builder()
                .url(downloadUrl)
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .addHeader("wind.sessionid", SkyProcessor.getInstance().sessionID)
                .build()

            // 异步请求，由回调恢复协程
            val response = suspendCancellableCoroutine<Response?> { continuation ->
                HttpClient.getInstance().enqueue(request, ContinuationCallback(continuation))
            }

            // use closes the response after the body is read. A null response makes the whole
            // function return null.
            response?.use {
                val result = it.body?.string()
                LogUtil.log("wm_http_disk", "【文件状态请求】>>>response=$result")
                if (!result.isNullOrEmpty()) {
                    JsonUtils2.parseObject(result, WMFileRequestDownloadResponse::class.java)
                } else {
                    LogUtil.log("wm_http_disk", "【文件状态请求】>>>响应体为空")
                    null
                }
            }
        } catch (e: Exception) {
            LogUtil.log("wm_http_disk", "【文件状态请求】>>>异常>>>${e.message}")
            null
        }
    }

    /**
     * The whole body is buffered in memory. total is -1 when the server sends no length, and the
     * callback receives it unchanged.
     */
    fun readResponseBytes(body: ResponseBody, onProgressCallback: ((Long, Long) -> Unit)?): ByteArray? {
        return try {
            val total = body.contentLength()
            val input = body.byteStream()
            val buffer = ByteArray(64 * 1024)
            val output = ByteArrayOutputStream()
            var bytesRead: Int
            var totalRead = 0L
            // Progress is reported after every read. For example, a 200 KiB body gives calls with
            // 64, 128, 192 and 200 KiB read.
            while (input.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
                totalRead += bytesRead
                onProgressCallback?.invoke(totalRead, total)
            }
            output.toByteArray()
        } catch (e: Exception) {
            LogUtil.log("wm_http_disk", "下载响应体数据异常: ${e.message}")
            null
        }
    }

    /**
     *  下载文件
     * @param businessType 业务类型
     * @param fileTag 文件标识
     * @param groupId 组id
     */
    suspend fun downloadSingleChunk(
        businessType: HttpBusinessType,
        fileTag: String,
        groupId: Int,
        serialNum: Int,
        sliceIndex: Int,
        onChunkProgressCallback: ((Long, Long) -> Unit)?
    ): SliceResult? {
        return try {
            val downloadType = if (groupId == 0) HttpDownloadType.USER else HttpDownloadType.GROUP
            val data = mapOf(
                "requesterId" to WMDataCenter.getLoginUserId(),
                "requesterType" to downloadType.value,
                "clientType" to 2,
                "clientVersion" to 100,
                "deviceInfo" to WMDataCenter.getDeviceInfo(),
                "clientMac" to "02:00:00:00:00:00",
                "businessType" to businessType.value,
                "groupId" to groupId,
                "fileTag" to fileTag,
                "sliceIndex" to sliceIndex
            )

            val json = JsonUtils2.toJSONString(data)!!
            val requestBody = json.toRequestBody("application/json".toMediaType())
            LogUtil.log("wm_http_disk", "下载分块请求>>>data=$json>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")

            // Exceptions from execute are mapped to null inside the block, so the retry helper
            // receives null instead of a throw.
            val response: Response? = retryUntilSuccess(
                {
                    try {
                        // The request is rebuilt on each attempt, so the session id is read again
                        // every time.
                        HttpClient.getInstance().execute(
                            Request.Builder()
                                .url(downloadUrl)
                                .post(requestBody)
                                .addHeader("Content-Type", "application/json")
                                .addHeader("wind.sessionid", SkyProcessor.getInstance().sessionID)
                                .build()
                        )
                    } catch (e: Exception) {
                        null
                    }
                },
                "下载分块 sliceIndex=$sliceIndex",
                false
            )

            response?.use {
                // The return inside use leaves downloadSingleChunk directly, and the response is
                // still closed.
                if (!it.isSuccessful) {
                    LogUtil.log("wm_http_disk", "下载分块失败>>>响应码=${it.code}>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")
                    return SliceResult(null, "response is not success")
                }

                var contentType = it.header("Content-Type")
                // This is an exact string match. A content type carrying parameters, such as a
                // charset suffix, falls through to the JSON error path.
                if (contentType == "application/octet-stream") {
                    val body = it.body
                    if (body == null) {
                        LogUtil.log("wm_http_disk", "下载分块失败>>>响应体为空>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")
                        return SliceResult(null, "body is null")
                    }

                    // When reading fails, the result holds neither data nor a message.
                    val data: ByteArray? = readResponseBytes(body, onChunkProgressCallback)
                    if (data != null)
                        LogUtil.log("wm_http_disk", "下载分块成功>>>chunkSize=${data.size}>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")

                    return SliceResult(data, null)
                }

                // Any other content type is parsed as a JSON error carrying status and error
                // fields. Unparseable bodies yield "error".
                val body = it.body
                val msg = if (body != null) {
                    val bytes = body.bytes()
                    if (bytes != null) {
                        val json = String(bytes, Charsets.UTF_8)
                        //json错误数据
                        val obj = JsonUtils2.parseJSONObject(json)
                        val errorMsg = if (obj != null) {
                            "status=${obj.getIntValue("status")},error=${obj.getString("error")}"
                        } else "error"
                        LogUtil.log("wm_http_disk", "contentType=$contentType,$errorMsg")
                        errorMsg
                    } else {
                        "error"
                    }
                } else {
                    "error"
                }
                SliceResult(null, msg)
            } ?: SliceResult(null, "response is not success")
        } catch (e: Exception) {
            // e.message can be null, so the result's message can be null too.
            LogUtil.log("wm_http_disk", "下载分块请求异常>>>${e.message}>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")
            SliceResult(null, e.message)
        }
    }

}
