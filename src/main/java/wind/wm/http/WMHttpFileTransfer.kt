package wind.wm.http

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.o2_2
import kotlinx.coroutines.w0_2
import wind.iwind.filebrowser.util.FileInfo
import wind.wm.clouddisk.DownloadResult
import wind.wm.clouddisk.UploadResult2
import wind.wm.util.LogUtil

object WMHttpFileTransfer {

    @JvmField
    val scope: CoroutineScope = CoroutineScope(o2_2.b().plus(w0_2.b()))

    @JvmField
    val dispatcher: CoroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
        Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
    }

    // 当前应用状态，由外部设置
    @JvmField
    var appState: AppState = AppState.Background

    /**
     * 是否需要重试
     */
    fun shouldRetry(
        responseTime: Long,
        httpCode: Int?,
        retryCount: Int
    ): Boolean = try {

        // Retries on any 5xx, on 4xx except 401 and 403, and on responses slower than 20000 ms.
        // With no HTTP code, it retries only once retryCount is at least 2.
        val needRetry = (httpCode != null && httpCode >= 500) ||
                (httpCode != null && httpCode in 400..499 && httpCode != 401 && httpCode != 403) ||
                responseTime > 20000L ||
                (httpCode == null && retryCount >= 2)

        needRetry
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
        // Any error while deciding is treated as "do not retry".
        false
    }

    /**
     * 上传进度更新
     */
    fun updateProgress(
        fileName: String,
        fileTag: String,
        percent: Int,
        onPercentCallback: ((DownloadResult) -> Unit)?
    ) {
        try {
            // A null callback skips the launch, so progress is not reported.
            if (onPercentCallback != null) {
                // The callback runs in a launched coroutine, so this returns before it fires.
                // Errors thrown by the callback go to the dispatcher handler, which logs them.
                scope.launch(w0_2.c() + dispatcher) {
                    onPercentCallback(DownloadResult(fileName, fileTag, percent))
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
        }
    }

    /**
     * HTTP方式上传文件
     */
    suspend fun uploadFile(
        conversationId: Int,
        businessType: HttpBusinessType,
        info: FileInfo,
        msgTag: String,
        onPercentCallback: ((DownloadResult) -> Unit)?,
        isRetryFail: Boolean,
        updateStep: Int,
        testServerAddress: String
    ): Result<UploadResult2>? {
        return try {
            val serialNum = nextSequence()
            LogUtil.log("wm_http_disk", "【Start】上传文件 serialNum=$serialNum")

            // The suffix keeps the dot and is lowercased, so "Report.PDF" gives ".pdf" and a name
            // with no dot gives "".
            val fileSuffix = if (info.Name.lastIndexOf('.') != -1) {
                info.Name.substring(info.Name.lastIndexOf('.')).lowercase()
            } else ""

            val dto = uploadSingleFile(
                businessType,
                info.Path,
                info.Name,
                fileSuffix,
                info.Size,
                HttpUploadFileType.FILE,
                conversationId,
                serialNum,
                msgTag,
                onPercentCallback,
                isRetryFail,
                updateStep,
                testServerAddress
            )

            LogUtil.log("wm_http_disk", "【End】上传文件 serialNum=$serialNum")

            return dto
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            // Any failure, including from uploadSingleFile, gives null rather than a failed
            // Result.
            null
        }
    }


    /**
     * 上传文件分片
     * 前台时直接上传，后台时使用 WorkManager 上传，出现异常时回退到直接上传
     */
    suspend fun uploadChunk(
        filePath: String,
        fileTag: String,
        sliceIndex: Int,
        begins: Long,
        ends: Long,
        fileType: HttpUploadFileType,
        chunkSize: Long,
        onChunkProgressCallback: ((currentSize: Long, totalSize: Long) -> Unit)?,
        testServerAddress: String
    ): WMFileUploadResponse? {
        return try {
            // 根据 appState 判断当前应用状态
            try {
                when (appState) {
                    AppState.Foreground -> {
                        // 前台：直接调用
                        LogUtil.log("wm_http_disk", "【前台上传】直接调用uploadFileChunk fileTag=$fileTag, sliceIndex=$sliceIndex")
                        uploadFileChunk(filePath, fileTag, sliceIndex, begins, ends, fileType, chunkSize, onChunkProgressCallback, testServerAddress)
                    }
                    // This path gets no onChunkProgressCallback, so per-chunk progress is reported
                    // only for foreground uploads.
                    AppState.Background, AppState.All -> {
                        // 调用WorkManager实现的分块传输接口
                        LogUtil.log("wm_http_disk", "【后台上传】使用WorkManager上传 fileTag=$fileTag, sliceIndex=$sliceIndex, appState=$appState")
                        uploadFileChunkWithWorkManager(filePath, fileTag, sliceIndex, begins, ends, fileType, chunkSize, testServerAddress)
                    }
                }
            } catch (e: Exception) {
                // 如果失败，调用uploadFileChunk上传
                LogUtil.log("wm_http_disk", "【封装上传】异常，回退到直接上传 fileTag=$fileTag, sliceIndex=$sliceIndex, error=${e.message}")
                // The fallback runs only for Exception. If it also throws, the outer catch returns
                // null.
                uploadFileChunk(filePath, fileTag, sliceIndex, begins, ends, fileType, chunkSize, onChunkProgressCallback, testServerAddress)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            null
        }
    }


}
