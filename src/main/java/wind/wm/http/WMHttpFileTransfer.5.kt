package wind.wm.http

import com.selmetix.log.log1.Logger
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.o2_2
import kotlinx.coroutines.w0_2
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import wind.wm.clouddisk.DownloadResult
import wind.wm.clouddisk.UploadResult2
import wind.wm.extensions.isInvalidId
import wind.wm.util.LogUtil

class WMHttpFileTransfer {

    companion object {
        @JvmField
        val instance = WMHttpFileTransfer()

        @JvmField
        val scope = CoroutineScope(o2_2.b(null, 1, null) + w0_2.b())
    }

    suspend fun downloadFile(
        fileTag: String,
        conversationId: Int,
        savePath: String,
        businessType: HttpBusinessType,
        onPercentCallback: (DownloadResult) -> Unit,
        updateStep: Int
    ): CompletableDeferred<Result<UploadResult2>>? {
        try {
            val serialNum = nextSequence()

            LogUtil.instance.log("wm_http_disk", "【Start】下载文件 serialNum=$serialNum fileTag=$fileTag")

            // 返回前结果已经写入
            val deferred = CompletableDeferred<Result<UploadResult2>>()

            try {
                // An invalid id is sent as 0 for both the download request and the chunk download.
                val conversationId = if (conversationId.isInvalidId()) 0 else conversationId

                // 请求下载信息
                val downloadResponse = requestDownload(businessType, fileTag, conversationId)

                if (downloadResponse == null || downloadResponse.status != 0 ||
                    downloadResponse.data == null ||
                    !downloadResponse.data.complete) {

                    // A null response or incomplete data is reported as not yet uploaded, and
                    // anything else as a status error. A server error message, when present,
                    // replaces both.
                    val error = if (downloadResponse == null || downloadResponse.data?.complete != true)
                        {"该文件未上传完成" } else {"下载异常 status=${downloadResponse.status}"}

                    LogUtil.instance.log("wm_http_disk", "【Error】下载文件 serialNum=$serialNum error=$error")

                    deferred.complete(
                        Result.failure(Exception(downloadResponse?.error ?: error))
                    )

                    return deferred
                }

                // 下载的文件大小
                val fileSize = downloadResponse.data.fileSize

                // 执行下载
                val downloadResult = downloadFileChunk(businessType, savePath, fileTag, fileSize, conversationId, serialNum, onPercentCallback, updateStep)

                LogUtil.instance.log("wm_http_disk", "【End】下载文件 serialNum=$serialNum")

                downloadResult.fold(onSuccess = { result ->

                    if (result != null) {
                        val uploadResult = UploadResult2(result.fileName, result.taskTag)

                        deferred.complete(Result.success(uploadResult))
                    } else {
                        // A successful fold with a null value is still turned into a failure.
                        deferred.complete(Result.failure(Exception("fileName is null or taskTag is null")))
                    }

                }, onFailure = { e -> deferred.complete(
                    Result.failure(e)
                )})
            } catch (e: Exception) {
                LogUtil.instance.log("wm_http_disk", "【Error】下载文件异常 serialNum=$serialNum error=${e.message}")
                deferred.complete(
                    Result.failure(e)
                )
            }

            return deferred

        } catch (e: Throwable) {

            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
        }

        return null
    }

    /**
     * 计算文件MD5
     */
    fun buildFileUrl(filePath: String): String? {
        var md5 = ""

        try {
            val file = File(filePath)

            // A missing file returns an empty string, as does a hashing failure. Null comes only
            // from the outer catch.
            if (!file.exists()) {
                return ""
            }

            try {
                val digest = MessageDigest.getInstance("MD5")

                file.inputStream().use { inputStream ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        digest.update(buffer, 0, bytesRead)
                    }
                }

                val hashBytes = digest.digest()

                // Each byte becomes two lowercase hex digits, so the 16-byte MD5 gives 32
                // characters.
                md5 = hashBytes.joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                LogUtil.instance.log("wm_http_disk", "计算文件MD5失败: ${e.message}")
            }

        } catch (e: Throwable) {

            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            return null
        }

        return md5
    }

    /**
     * 分片上传请求体
     */
    class RangeRequestBody(
        private val totalBytes: Long,
        private val file: File,
        private val startPos: Long,
        private val listener: (Long, Long) -> Unit
    ) : RequestBody() {
        override fun contentLength(): Long = totalBytes

        /**
         * With a null type, OkHttp sends no Content-Type header for this body.
         */
        override fun contentType(): MediaType? = null

        override fun writeTo(sink: BufferedSink) {
            file.inputStream().use { inputStream ->
                var bytesRead: Int
                var totalBytesRead = 0L
                val buffer = ByteArray(8192)

                // 读取文件中从 start 位置开始的指定长度的数据
                inputStream.skip(startPos) // 跳过到 start 位置

                // Reads at most totalBytes bytes after startPos, capping each read by what
                // remains, so it never reads past the range; e.g. totalBytes 20000 gives reads of
                // 8192, 8192 and 3616. It stops early at end of file.
                while (totalBytesRead < totalBytes) {
                    val bytesToRead = Math.min(buffer.size.toLong(), totalBytes - totalBytesRead).toInt()

                    bytesRead = inputStream.read(buffer, 0, bytesToRead)
                    if (bytesRead == -1) break // 文件读取结束

                    sink.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    // 通过回调报告进度
                    listener.invoke(totalBytes, totalBytesRead)
                }
            }
        }
    }

    fun createRangeBody(file: File, begins: Long, ends: Long, onProgressCallback: (Long, Long) -> Unit): RequestBody? {

        var requestBody: RequestBody? = null

        try {
            // The ends argument becomes the body length (totalBytes) and begins becomes the skip
            // offset.
            requestBody = RangeRequestBody(ends, file, begins, onProgressCallback)

        } catch (e: Throwable) {

            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
        }

        return requestBody
    }
}
