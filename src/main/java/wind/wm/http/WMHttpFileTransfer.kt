/*
 * Moves files between the device and a file server over HTTP. An upload first registers the file
 * by its MD5 and size. If the server asks for the bytes, they are sent in 4 MiB slices, and each
 * accepted slice can be recorded so a failed send can resume. A download first asks for the file's
 * status, then pulls numbered chunks into one growing slice file that is renamed to the target
 * path at the end. Single chunks given to uploadChunk go directly through executeWithRetry or,
 * unless appState is Foreground, through a polled WorkManager job. All transfers share
 * addressSwitcher for choosing addresses and nextSequence for the serial number that ties their
 * log lines together.
 */
package wind.wm.http

import com.selmetix.log.log1.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import wind.iwind.filebrowser.util.FileInfo
import wind.wm.clouddisk.DownloadResult
import wind.wm.clouddisk.UploadResult2
import wind.wm.util.LogUtil
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.AppContextHolder
import java.io.File
import java.util.UUID
import app.config.JsonUtils2
import kotlinx.coroutines.delay
import okhttp3.MultipartBody
import wind.wm.manager.WMDataCenter
import com.selmetix.sky.SkyProcessor
import fileutils.isSameSuffix
import httpclient.HttpClient
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.res.FileExtensions
import wind.wm.clouddisk.UploadResult3
import wind.wm.extensions.isGroup
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import wind.iwind.filebrowser.util.FileSizeFormatter
import kotlinx.coroutines.CompletableDeferred
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import wind.wm.extensions.isInvalidId
import java.io.FileOutputStream
import okhttp3.ResponseBody
import java.io.ByteArrayOutputStream
import kotlin.text.Charsets
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 文件传输模块
 */
object WMHttpFileTransfer {

    /**
     * Shared scope for progress callbacks. The SupervisorJob means one failing child, such as a
     * throwing callback, does not cancel the scope or its other children. IO is only the default;
     * updateProgress launches on Main.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))

    /**
     * Despite its name, this is an exception handler. updateProgress adds it to each launch
     * context, so an exception thrown by a progress callback is logged here under this class name
     * instead of reaching the default handler.
     */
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

        // The result only decides whether executeWithRetry switches to the next address; the retry
        // loop runs again either way. For example, 503 gives true and 404 gives true. 401 or 403
        // gives false unless the attempt took over 20000 ms. A null code (timeout or exception)
        // gives true once retryCount reaches 2, and before that only when the attempt was slower
        // than 20000 ms.
        val needRetry = (httpCode != null && httpCode >= 500) ||
                (httpCode != null && httpCode in 400..499 && httpCode != 401 && httpCode != 403) ||
                responseTime > 20000L ||
                (httpCode == null && retryCount >= 2)

        needRetry
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
        // If deciding fails, the answer is "do not switch", so the caller keeps the current
        // address.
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
            // With no callback nothing is launched, so callers may pass null to skip progress
            // entirely.
            if (onPercentCallback != null) {
                // The callback runs later on the main thread, not inline. The uploader or
                // downloader keeps working without waiting for it, and anything it throws goes to
                // the dispatcher handler.
                scope.launch(Dispatchers.Main + dispatcher) {
                    // Uploads pass the full file path as fileName, while downloadFileChunk passes
                    // only the target file's name, so the DownloadResult name differs by
                    // direction.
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
        msgTag: String?,
        onPercentCallback: ((DownloadResult) -> Unit)?,
        isRetryFail: Boolean = false,
        updateStep: Int,
        testServerAddress: String?
    ): Result<UploadResult2>? {
        return try {
            // Each call takes a new serial number, used only to match its Start and End log lines
            // with the lines uploadSingleFile writes.
            val serialNum = nextSequence()
            LogUtil.log("wm_http_disk", "【Start】上传文件 serialNum=$serialNum")

            // The suffix keeps the dot and is lower-cased, taken from the last dot. For example,
            // "Report.PDF" gives ".pdf", "a.tar.gz" gives ".gz", and a name without a dot gives
            // "".
            val fileSuffix = if (info.Name.lastIndexOf('.') != -1) {
                info.Name.substring(info.Name.lastIndexOf('.')).lowercase()
            } else ""

            // All uploads through this path use HttpUploadFileType.FILE and the size stated by
            // info. uploadSingleFile catches its own Exceptions and returns a failure Result, so
            // null here means some other Throwable escaped.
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
                // appState starts as Background, so until outside code sets Foreground, every
                // chunk goes through WorkManager.
                when (appState) {
                    AppState.Foreground -> {
                        // 前台：直接调用
                        LogUtil.log("wm_http_disk", "【前台上传】直接调用uploadFileChunk fileTag=$fileTag, sliceIndex=$sliceIndex")
                        // Only this direct path forwards onChunkProgressCallback. The WorkManager
                        // path reports no progress while the chunk is sent.
                        uploadFileChunkInternal(filePath, fileTag, sliceIndex, begins, ends, fileType, chunkSize, onChunkProgressCallback, testServerAddress)
                    }
                    AppState.Background, AppState.All -> {
                        // 调用WorkManager实现的分块传输接口
                        LogUtil.log("wm_http_disk", "【后台上传】使用WorkManager上传 fileTag=$fileTag, sliceIndex=$sliceIndex, appState=$appState")
                        // This call suspends for up to about 60 seconds while it polls the job. A
                        // null from it is returned as it is and not retried directly.
                        uploadFileChunkWithWorkManager(filePath, fileTag, sliceIndex, begins, ends, fileType, chunkSize, testServerAddress)
                    }
                }
            } catch (e: Exception) {
                // 如果失败，调用uploadFileChunk上传
                LogUtil.log("wm_http_disk", "【封装上传】异常，回退到直接上传 fileTag=$fileTag, sliceIndex=$sliceIndex, error=${e.message}")
                // Both callees catch their own exceptions and return null, so this fallback runs
                // only when an exception escapes the branch itself, such as one thrown before the
                // call.
                uploadFileChunkInternal(filePath, fileTag, sliceIndex, begins, ends, fileType, chunkSize, onChunkProgressCallback, testServerAddress)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            null
        }
    }

    /**
     * TAG, TAG_HTTP_DISK, _tag and LOG_TAG all hold the same log tag string.
     */
    private const val TAG = "wm_http_disk"
    /**
     * One switcher for the whole object. Its state carries across every upload and download in the
     * process, so a switch made during one transfer affects the address the next one starts on.
     */
    private val addressSwitcher = AddressSwitcher()

    /**
     * 上传单个分片
     */
    suspend fun uploadFileChunkInternal(
        filePath: String,
        fileTag: String,
        sliceIndex: Int,
        begins: Long,
        ends: Long,
        fileType: HttpUploadFileType,
        chunkSize: Long,
        onChunkProgressCallback: ((Long, Long) -> Unit)? = null,
        testServerAddress: String?
    ): WMFileUploadResponse? {
        try {
            LogUtil.log(TAG, "[$fileType]>>开始上传>>>fileTag=$fileTag>>>sliceIndex=$sliceIndex>>>begins=$begins>>>ends=$ends")
            val file = File(filePath)
            // A missing file ends the attempt before any request is built; the caller sees the
            // same null as a network failure.
            if (!file.exists()) {
                LogUtil.log(TAG, "[$fileType]>>上传失败>>>文件不存在>>>filePath=$filePath")
                return null
            }
            // begins is passed as the body's starting offset and ends as its byte count. With no
            // progress listener, a no-op lambda is used, because RangeRequestBody calls its
            // listener for every block.
            val fileBody = createRangeBody(file, begins, ends, onChunkProgressCallback ?: { _, _ -> }) ?: return null
            // The form has a single part named "sliceData" that carries the file name. Since
            // RangeRequestBody reports no content type, the part has none.
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sliceData", file.name, fileBody)
                .build()
            // A lambda rather than a Request, so executeWithRetry gets a fresh Request on each
            // attempt. Every attempt reuses the same multipart body, which works because
            // RangeRequestBody reopens the file each time it is written.
            val requestBuilder = { chunkRequestBuilder(testServerAddress, multipartBody, fileTag, sliceIndex) }
            val op = "[$fileType]切片上传 sliceIndex=$sliceIndex"
            // executeWithRetry returns the successful Response open. Here, use closes it on every
            // exit, including the return from inside the block.
            executeWithRetry(requestBuilder, op, isUpload = true, chunkSize = chunkSize, testServerAddress = testServerAddress)?.use { response ->
                val responseText = response.body?.string()
                LogUtil.log(TAG, "[$fileType]>>上传完成>>>fileTag=$fileTag>>>sliceIndex=$sliceIndex>>>response=$responseText")
                return if (!responseText.isNullOrEmpty()) {
                    // Only the body text is parsed; the slice's status field is judged by the
                    // caller, not here.
                    JsonUtils2.fromJson(responseText, WMFileUploadResponse::class.java)
                } else {
                    LogUtil.log(TAG, "[$fileType]>>上传失败>>>响应体为空>>>sliceIndex=$sliceIndex")
                    null
                }
            }
            // Reached when every attempt in executeWithRetry failed and it returned null.
            return null
        } catch (e: Exception) {
            // Ordinary exceptions are only written to the transfer log. Other Throwables go to
            // Logger below; both paths return null.
            LogUtil.log(TAG, "[$fileType]>>上传异常>>>fileTag=$fileTag>>>sliceIndex=$sliceIndex>>>error=${e.message}")
            return null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            return null
        }
    }

    /**
     * 使用 WorkManager 上传文件分片，没有 Context 时回退到直接上传
     */
    suspend fun uploadFileChunkWithWorkManager(
        filePath: String,
        fileTag: String,
        sliceIndex: Int,
        begins: Long,
        ends: Long,
        fileType: HttpUploadFileType,
        chunkSize: Long,
        testServerAddress: String?
    ): WMFileUploadResponse? {
        try {
            // This id is sent to the worker and used in logs only. Polling and cancelling use the
            // WorkRequest's own id.
            val workerId = UUID.randomUUID().toString()
            // These keys are the only channel to WMFileUploadWorker: renaming one here changes
            // what the worker receives. The result keys read below must match what the worker
            // writes.
            val inputData = Data.Builder()
                .putString("file_path", filePath)
                .putString("file_tag", fileTag)
                .putInt("slice_index", sliceIndex)
                .putLong("begins", begins)
                .putLong("ends", ends)
                .putInt("file_type", fileType.value)
                .putLong("chunk_size", chunkSize)
                .putString("worker_id", workerId)
                .putString("test_url", testServerAddress)
                .build()
            // No constraints are set on the request, so the job may start as soon as WorkManager
            // schedules it.
            val workRequest = OneTimeWorkRequestBuilder<WMFileUploadWorker>()
                .setInputData(inputData)
                .build()
            val context = AppContextHolder.getApplication()
            // Without an application Context, WorkManager cannot be reached, so the chunk is sent
            // directly, and also without progress.
            if (context == null) {
                LogUtil.log(TAG, "【WorkManager上传】Context为null，回退到直接上传")
                return uploadFileChunkInternal(
                    filePath = filePath,
                    fileTag = fileTag,
                    sliceIndex = sliceIndex,
                    begins = begins,
                    ends = ends,
                    fileType = fileType,
                    chunkSize = chunkSize,
                    onChunkProgressCallback = null,
                    testServerAddress = testServerAddress
                )
            }
            val workManager = WorkManager.getInstance(context)
            // Enqueueing does not wait; the loop below turns the job's progress into a suspended
            // wait.
            workManager.enqueue(workRequest)
            LogUtil.log(TAG, "【WorkManager上传】任务已提交 workerId=$workerId, fileTag=$fileTag, sliceIndex=$sliceIndex")
            // With a one-second delay per poll, 60 polls give roughly a 60-second limit per chunk.
            val maxWait = 60
            var waitCount = 0
            var workInfo: WorkInfo
            // 每秒查询一次任务状态，超过 maxWait 次后按当前状态处理
            do {
                delay(1000)
                // get() blocks the current thread until the future resolves. The coroutine's
                // thread is held for that time, not only suspended.
                workInfo = workManager.getWorkInfoById(workRequest.id).get()
                // On the 60th poll the job is cancelled and the loop ends. The state handled below
                // is the snapshot from that poll, so a job that reported SUCCEEDED on poll 60 is
                // still treated as success.
                if (++waitCount >= maxWait) {
                    LogUtil.log(TAG, "【WorkManager上传】等待超时 workerId=$workerId")
                    workManager.cancelWorkById(workRequest.id)
                    break
                }
            } while (workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING)
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    val outputData = workInfo.outputData
                    // A job can finish as SUCCEEDED and still report result_success=false. That
                    // case, or a missing or empty response text, yields null.
                    val success = outputData.getBoolean("result_success", false)
                    return if (success) {
                        val responseJson = outputData.getString("result_response")
                        responseJson?.takeIf { it.isNotEmpty() }?.let {
                            LogUtil.log(TAG, "【WorkManager上传】成功 workerId=$workerId, response=$responseJson")
                            JsonUtils2.fromJson(it, WMFileUploadResponse::class.java)
                        }
                    } else {
                        null
                    }
                }

                // The worker's result_error is only logged; callers get a plain null, the same as
                // for every other failure.
                WorkInfo.State.FAILED -> {
                    val outputData = workInfo.outputData
                    val error = outputData.getString("result_error")
                    LogUtil.log(TAG, "【WorkManager上传】失败 workerId=$workerId, error=$error")
                    return null
                }

                else -> {
                    // Covers CANCELLED, BLOCKED, and jobs still ENQUEUED or RUNNING when the
                    // 60-poll limit was hit.
                    LogUtil.log(TAG, "【WorkManager上传】未完成 workerId=$workerId, state=${workInfo.state}")
                    return null
                }
            }
        } catch (e: Exception) {
            LogUtil.log(TAG, "【WorkManager上传】异常 fileTag=$fileTag, sliceIndex=$sliceIndex, error=${e.message}")
            return null
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            return null
        }
    }

    /**
     * 测试 - 上传文件
     */
    suspend fun uploadFileTest(
        info: FileInfo,
        onPercentCallback: (DownloadResult) -> Unit,
        updateStep: Int = 1,
        testServerAddress: String?
    ): Result<UploadResult2>? {
        try {
            LogUtil.log(TAG, "【测试】上传文件")
            // Uses the logged-in user id as the conversation id and HttpBusinessType.UNKNOWN. With
            // no msgTag, no resume records are read or written.
            return WMHttpFileTransfer.uploadFile(WMDataCenter.instance.getLoginUserId(), HttpBusinessType.UNKNOWN, info, null, onPercentCallback, updateStep = updateStep, testServerAddress = testServerAddress)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            return null
        }
    }

    /**
     * 上传图片/视频（自动区分）
     */
    public suspend fun uploadImageVideo(
        conversationId: Int,
        fileInfo: FileInfo, // 需要上传的文件信息
        thumbFile: FileInfo, // 图片/视频的缩略图
        msgTag: String? = null,
        onPercentCallback: ((DownloadResult) -> Unit)? = null,
        isRetryFail: Boolean = false,
        updateStep: Int = 1
    ): Result<UploadResult3>? {
        try {
            // Video or image is decided only by isSameSuffix against
            // FileExtensions.file_ext_video. Anything that does not match is treated as an image.
            val isVideo = fileInfo.Name.isSameSuffix(FileExtensions.file_ext_video)
            // The thumbnail and the original share this serial number, so their log lines group
            // together.
            val serialNum = nextSequence()
            LogUtil.log(TAG_HTTP_DISK, "【Start】上传${if (isVideo) "视频" else "图片"} serialNum=$serialNum")
            // 1. 上传缩略图
            val thumbResult = uploadSingleFile(
                HttpBusinessType.CHAT,
                thumbFile.Path,
                thumbFile.Name,
                ".jpg",
                thumbFile.Size,
                if (isVideo) HttpUploadFileType.VIDEO_THUMB else HttpUploadFileType.IMAGE_THUMB,
                conversationId,
                serialNum,
                msgTag,
                null,
                isRetryFail,
                updateStep
            )
            // The thumbnail goes first with no progress callback. If it fails, the original is
            // never sent, and the error is prefixed "thumbException:".
            if (!thumbResult.isSuccess || thumbResult.getOrNull() == null) {
                LogUtil.log(TAG_HTTP_DISK, "【Error】上传${if (isVideo) "视频" else "图片"}  serialNum=$serialNum")
                return Result.failure(
                    Exception("thumbException:${thumbResult.exceptionOrNull()?.message}")
                )
            }
            // 2. 上传原文件（视频或图片）
            val originalResult = uploadSingleFile(
                HttpBusinessType.CHAT,
                fileInfo.Path,
                fileInfo.Name,
                if (isVideo) ".mp4" else ".jpg",
                fileInfo.Size,
                if (isVideo) HttpUploadFileType.VIDEO_ORIGINAL else HttpUploadFileType.IMAGE_ORIGINAL,
                conversationId,
                serialNum,
                msgTag,
                onPercentCallback,
                isRetryFail,
                updateStep
            )
            // The suffixes sent are fixed (".jpg" for thumbnails and images, ".mp4" for videos)
            // whatever the real file extension. testServerAddress is left at its default here.
            if (originalResult.isSuccess && originalResult.getOrNull() != null) {
                LogUtil.log(TAG_HTTP_DISK, "【End】上传${if (isVideo) "视频" else "图片"}  serialNum=$serialNum")
                // The !! operators cannot throw here, because both results were checked as success
                // with a non-null value just before.
                val originalData = originalResult.getOrNull()!!
                val thumbData = thumbResult.getOrNull()!!
                // The result pairs the original's tag and URL with the thumbnail's, taken from the
                // two separate uploads.
                return Result.success(
                    UploadResult3(
                        originalData.fileTag,
                        originalData.fileUrl,
                        thumbData.fileTag,
                        thumbData.fileUrl
                    )
                )
            } else {
                LogUtil.log(TAG_HTTP_DISK, "【Error】上传${if (isVideo) "视频" else "图片"}  serialNum=$serialNum")
                return Result.failure(Exception("originalException:${originalResult.exceptionOrNull()?.message}"))
            }
        }catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            // null is kept for Throwables that escape. Upload failures come back as Result.failure
            // instead.
            return null
        }
    }

    /**
     * Public copy of the same tag; the other tag constants are private.
     */
    const val TAG_HTTP_DISK = "wm_http_disk"

    /**
     * 上传请求
     */
    private suspend fun uploadRequest(
        businessType: HttpBusinessType,
        filePath: String,
        fullFileName: String,
        fileSuffix: String,
        fileType: HttpUploadFileType,
        conversationId: Int,
        msgTag: String? = null,
        isRetryFail: Boolean = false,
        testServerAddress: String? = null,
    ): WMFileRequestUploadResponse? {
        try {
            // This resume shortcut skips hashing and the network entirely. It builds a response
            // holding the saved fileTag with the second field true, which uploadSingleFile reads
            // as needUpload, so the slices are sent again under the old tag.
            if (isRetryFail && msgTag != null) {
                val record = loadUploadRecord(msgTag, fullFileName)
                if (record != null) {
                    LogUtil.log(TAG_HTTP_DISK, "失败重发>>>存在断点续传,使用上一次的fileTag=${record.fileTag},sliceIndex=${record.sliceIndex}")
                    return WMFileRequestUploadResponse(
                        data = WMFileRequestUploadResponse.Data(record.fileTag, true)
                    )
                }
            }
            // 判断本地文件是否存在
            val file = File(filePath)
            // Checked before hashing, so a missing file gives null rather than a stream exception.
            if (!file.exists()) {
                LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求上传失败>>>文件不存在>>>filePath=$filePath")
                return null
            }

            try {
                // 计算文件大小和MD5
                val (fileSize, fileMd5) = withContext(Dispatchers.IO) {
                    // The file is hashed in 8 KiB blocks on the IO dispatcher, so memory use stays
                    // flat for large files. Each byte becomes two lowercase hex characters, giving
                    // 32 characters.
                    val digest = MessageDigest.getInstance("MD5")
                    FileInputStream(filePath).use { input ->
                        val buffer = ByteArray(8192)
                        var read = input.read(buffer)
                        while (read != -1) {
                            digest.update(buffer, 0, read)
                            read = input.read(buffer)
                        }
                    }
                    // The size sent is file.length() measured here, not the fileSize the caller
                    // passed in.
                    Pair(file.length(), digest.digest().joinToString("") { "%02x".format(it) })
                }

                // Group conversations are sent as requesterType 1 and all others as 2.
                val requesterType = if (conversationId.isGroup()) 1 else 2

                val wmDataCenter = WMDataCenter
                // clientType, clientVersion and clientMac are constants. The file is identified to
                // the server by MD5, name, suffix, size and fileType.
                val requestData = mapOf(
                    "requesterId" to wmDataCenter.getUserId(),
                    "requesterType" to requesterType,
                    "clientType" to 2,
                    "clientVersion" to 100,
                    "deviceInfo" to wmDataCenter.getDeviceInfo(),
                    "clientMac" to "02:00:00:00:00:00",
                    "businessType" to businessType.getValue(),
                    "fileMd5" to fileMd5,
                    "fileName" to fullFileName,
                    "fileSuffix" to fileSuffix,
                    "fileSize" to fileSize,
                    "fileType" to fileType.getValue()
                )
                // If serialisation returns null, the !! throws. The inner catch below turns that
                // into a null result.
                val data = JsonUtils2.toJsonString(requestData)!!
                val requestBody = data.toRequestBody("application/json".toMediaType())

                LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求文件上传>>>data=${data}")

                // getRequestUploadUrl picks the URL, given the optional test address.
                val url = getRequestUploadUrl(testServerAddress)
                val builder = Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                // Every request carries the current session id from SkyProcessor in the
                // wind.sessionid header.
                val request = builder.addHeader(
                    "wind.sessionid",
                    SkyProcessor.getInstance().sessionId
                ).build()

                // 异步发送请求并等待响应
                val response = suspendCancellableCoroutine<Response?> {
                    // Sent asynchronously, and the coroutine suspends until OkHttp calls back. A
                    // network failure resumes with null. Any HTTP response, including error codes,
                    // resumes with the Response, and its body is parsed without checking the code.
                    HttpClient.getInstance().enqueue(request, object : Callback {

                        override fun onFailure(call: Call, e: IOException) {
                            LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求文件上传>>>onFailure>>${e.message}")
                            it.resume(null)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            it.resume(response)
                        }
                    })
                }

                // 获取文件上传结果
                return response?.use { resp ->
                    val uploadResult = resp.body?.string()
                    LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求文件上传>>>response=${uploadResult}")
                    // The returns inside use leave the whole function, and use still closes the
                    // response first.
                    if (uploadResult.isNullOrEmpty()) {
                        LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求文件上传>>>响应体为空")
                        return null
                    } else {
                        return JsonUtils2.fromJson(uploadResult, WMFileRequestUploadResponse::class.java)
                    }
                }
            } catch (e: Exception) {
                // Hashing errors, serialisation errors and body-reading errors all end here as
                // null.
                LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求文件上传>>>异常>>>${e.message}")
                return null
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            return null
        }

    }

    /**
     * 上传单个文件
     * isRetryFail=true 且 msgTag 不为 null 时，尝试断点续传
     * msgTag 不为 null 时记录已上传的切片
     */
    suspend fun uploadSingleFile(
        businessType: HttpBusinessType,
        filePath: String,
        fullFileName: String,
        fileSuffix: String,
        fileSize: Long,
        fileType: HttpUploadFileType,
        conversationId: Int,
        serialNum: Int,
        msgTag: String? = null,
        onPercentCallback: ((DownloadResult) -> Unit)?,
        isRetryFail: Boolean = false,
        updateStep: Int = 0,
        testServerAddress: String? = null
    ): Result<UploadResult2> {
        try {
            LogUtil.log(
                "wm_http_disk",
                "[$fileType]>>开始上传单个文件>>>filePath=${filePath}>>>fileSize=${fileSize}>>>serialNum=$serialNum"
            )
            // Registers the file first. The server's reply decides whether slices are sent at all.
            val response = uploadRequest(
                businessType = businessType,
                filePath = filePath,
                fullFileName = fullFileName,
                fileSuffix = fileSuffix,
                fileType = fileType,
                conversationId = conversationId,
                msgTag = msgTag,
                isRetryFail = isRetryFail,
                testServerAddress = testServerAddress
            )
            val responseData = response?.data
            // A null reply, a nonzero status or missing data all fail the upload. The message
            // carries the server's error text, which may be "null".
            if (response == null || response.status != 0 || responseData == null) {
                LogUtil.log(
                    "wm_http_disk",
                    "[$fileType]>>请求上传失败>>>status=${response?.status}>>>error=${response?.error}>>>serialNum=$serialNum"
                )
                return Result.failure(Exception("error=${response?.error}"))
            }
            val fileTag = responseData.fileTag
            val needUpload = responseData.needUpload

            if (fileTag == null) {
                return Result.failure(Exception("fileTag 为null"))
            }

            // When the server answers needUpload=false, no bytes are sent: progress jumps to 100
            // and the server's fileTag is returned.
            if (!needUpload) {
                LogUtil.log(
                    "wm_http_disk",
                    "[$fileType]>>文件无需上传，直接返回fileTag=$fileTag>>>serialNum=$serialNum"
                )
                updateProgress(
                    fileName = filePath,
                    fileTag = fileTag,
                    percent = 100,
                    onPercentCallback = onPercentCallback
                )
                return Result.success(UploadResult2(filePath = filePath, fileTag = fileTag))
            }

            // Slices are 4194304 bytes (4 MiB). This must match the split the server expects,
            // since slice numbers are derived from it.
            val sliceSize = 4194304L
            // This is a ceiling division. For example, fileSize 10,000,000 gives (10,000,000 +
            // 4,194,303) / 4,194,304 = 3 slices, and fileSize 0 gives 0 slices.
            val totalSlices = ((fileSize + sliceSize - 1) / sliceSize).toInt()
            LogUtil.log(
                "wm_http_disk",
                "[$fileType]>>共[$totalSlices]个切片上传>>>serialNum=$serialNum"
            )
            // 断点续传
            var startIndex = 0
            // Resume applies only when both flags allow it. startIndex is a 0-based loop index,
            // while the value saved by saveUploadRecord is the 1-based number of the last accepted
            // slice.
            if (isRetryFail && msgTag != null) {
                val record = loadUploadRecord(msgTag, fullFileName)
                if (record != null) {
                    // lastUploadedIndex() sets the 0-based index the loop starts from.
                    startIndex = record.lastUploadedIndex()
                    LogUtil.log("wm_http_disk", "失败重发>>>存在断点续传,上一次传到$startIndex")
                }
            }
            // Starting at -1 lets the first 0% report through. The value is shared across all
            // slices, so percentages never repeat between them.
            val breakIntRef = Ref.IntRef().apply { element = -1 }
            for (sliceIndex in startIndex until totalSlices) {
                // For 10,000,000 bytes, the slices cover 0–4,194,303, then 4,194,304–8,388,607,
                // then 8,388,608–9,999,999, the last being 1,611,392 bytes long.
                val offset = sliceIndex * sliceSize
                val end = minOf(offset + sliceSize - 1, fileSize - 1)
                val start = offset
                val length = if (totalSlices == 1) fileSize else end - offset + 1
                // Slice numbers sent to the server are 1-based. A single-slice file is sent with
                // start 0, end -1 and length equal to the whole file size.
                val uploadResponse = uploadSliceSafely(
                    filePath, fileTag, sliceIndex + 1,
                    start = if (totalSlices == 1) 0 else start,
                    end = if (totalSlices == 1) -1 else end,
                    fileType = fileType,
                    length = length,
                    onProgress = { uploadedBytes: Long ->
                        // 按 updateStep 节流回调整体上传进度
                        val percent = ((offset + uploadedBytes) * 100 / fileSize).toInt()
                        if (percent > breakIntRef.element && percent - breakIntRef.element >= updateStep) {
                            // A percentage is reported only if it rose by at least updateStep.
                            // With updateStep 5, an offset of 4,194,304 and 1,000,000 bytes
                            // uploaded, the percentage is 5,194,304 × 100 / 10,000,000 = 51,
                            // reported if the last one was 46 or less. With the default step of 0,
                            // every rise is reported.
                            breakIntRef.element = percent
                            updateProgress(
                                fileName = filePath,
                                fileTag = fileTag,
                                percent = percent,
                                onPercentCallback = onPercentCallback
                            )
                        }
                    },
                    testServerAddress = testServerAddress
                )

                // One rejected slice ends the whole upload. Records saved for earlier slices stay,
                // so a later call with isRetryFail can pick up from there.
                if (uploadResponse == null || uploadResponse.status != 0) {
                    LogUtil.log(
                        "wm_http_disk",
                        "[$fileType]>>切片上传失败>>>sliceIndex=${sliceIndex + 1}>>>response=${JsonUtils2.toJson(uploadResponse)}>>>serialNum=$serialNum"
                    )
                    return Result.failure(Exception("response is null or status is not 0"))
                }

                // Written after each accepted slice, and only when msgTag is given. This is what
                // uploadRequest and the resume check read back.
                if (msgTag != null) {
                    saveUploadRecord(msgTag, fullFileName, fileTag, sliceIndex + 1)
                }
                val uploadResponseData = uploadResponse.data
                // complete=true 表示文件上传完成
                if (uploadResponseData != null && uploadResponseData.complete) {
                    // The server can mark the file complete on any slice; the loop stops there
                    // even if slices remain.
                    updateProgress(
                        fileName = filePath,
                        fileTag = fileTag,
                        percent = 100,
                        onPercentCallback = onPercentCallback
                    )
                    LogUtil.log(
                        "wm_http_disk",
                        "[$fileType]>>文件上传完成>>>fileTag=$fileTag>>>serialNum=$serialNum"
                    )
                    // The server's final fileTag is preferred, with the tag from the request step
                    // as fallback.
                    return Result.success(
                        UploadResult2(
                            filePath = filePath,
                            fileTag = uploadResponseData.fileTag ?: fileTag
                        )
                    )
                }
            }
            LogUtil.log(
                "wm_http_disk",
                "[$fileType]>>所有切片上传完成但未收到完成确认>>>serialNum=$serialNum"
            )
            // Reached when every slice was accepted without a completion flag, and also for a
            // zero-byte file, whose 0 slices skip the loop.
            return Result.failure(Exception("所有切片上传完成但未收到完成确认"))
        } catch (e: Exception) {
            LogUtil.log("wm_http_disk", "[$fileType]>>上传单个文件异常>>>${e.message}>>>serialNum=$serialNum")
            // Only Exceptions are caught here. The original exception is reduced to a new one that
            // keeps just its message.
            return Result.failure(Exception(e.message.toString()))
        }
    }

    /**
     * No try here, and msgTag is null, so voice uploads never resume. The suffix is fixed to
     * ".amr", and updateStep stays at its default of 0.
     */
    suspend fun uploadVoice(
        conversationId: Int,
        filePath: String,
        onPercentCallback: (DownloadResult) -> Unit,
    ): Result<UploadResult2> {
        val serialNum = nextSequence()
        LogUtil.log("wm_http_disk", "【Start】上传语音 serialNum=$serialNum")
        val fileInfo = FileSizeFormatter.getFileInfo(filePath)
        val result = uploadSingleFile(
            businessType = HttpBusinessType.CHAT,
            filePath = fileInfo.Path,
            fullFileName = fileInfo.Name,
            fileSuffix = ".amr",
            fileSize = fileInfo.Size,
            fileType = HttpUploadFileType.VOICE,
            conversationId = conversationId,
            serialNum = serialNum,
            msgTag = null,
            onPercentCallback = onPercentCallback
        )
        LogUtil.log("wm_http_disk", "【End】上传语音 serialNum=$serialNum")
        return result
    }

    /**
     * Lets Java callers reach the object as WMHttpFileTransfer.instance.
     */
    @JvmField
    val instance = WMHttpFileTransfer

    /**
     * The deferred is always completed before it is returned, so awaiting it never suspends. null
     * is returned only when a Throwable escapes.
     */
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
                // Invalid ids become 0, which downloadRequest and downloadSingleChunk treat as a
                // user download rather than a group download.
                val conversationId = if (conversationId.isInvalidId()) 0 else conversationId

                // 请求下载信息
                val downloadResponse = downloadRequest(businessType, fileTag, conversationId)

                // The download only starts when the status request succeeded and the server
                // reports the file complete.
                if (downloadResponse == null || downloadResponse.status != 0 ||
                    downloadResponse.data == null ||
                    !downloadResponse.data.complete) {

                    // A missing reply or an incomplete file gives "该文件未上传完成", and other failures
                    // give the status text. The server's own error text, when present, takes
                    // priority in the exception.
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

                // Both outcomes complete the deferred, so the caller receives a Result in every
                // case.
                downloadResult.fold(onSuccess = { result ->

                    if (result != null) {
                        val uploadResult = UploadResult2(result.fileName, result.taskTag)

                        deferred.complete(Result.success(uploadResult))
                    } else {
                        deferred.complete(Result.failure(Exception("fileName is null or taskTag is null")))
                    }

                }, onFailure = { e -> deferred.complete(
                    Result.failure(e)
                )})
            } catch (e: Exception) {
                // Only Exceptions are caught here and turned into a failed Result. Other
                // Throwables reach the outer catch, which returns null instead of the deferred.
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
        // Returns the lowercase hex MD5 of the file's contents. It gives "" when the file is
        // missing or reading fails, and null only when the outer catch is reached.
        var md5 = ""

        try {
            val file = File(filePath)

            if (!file.exists()) {
                return ""
            }

            try {
                val digest = MessageDigest.getInstance("MD5")

                file.inputStream().use { inputStream ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int

                    // Reads in 8 KiB blocks until EOF, so memory use does not grow with file size.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        digest.update(buffer, 0, bytesRead)
                    }
                }

                val hashBytes = digest.digest()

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
        /**
         * The fixed length makes OkHttp send a Content-Length header rather than chunked encoding.
         */
        override fun contentLength(): Long = totalBytes

        /**
         * No content type, so the multipart part that wraps this body carries none.
         */
        override fun contentType(): MediaType? = null

        override fun writeTo(sink: BufferedSink) {
            // Each write opens a new stream from the start of the file. The same body can
            // therefore be written again on a retry.
            file.inputStream().use { inputStream ->
                var bytesRead: Int
                // Counts only bytes taken from startPos onward, which is what the listener
                // reports.
                var totalBytesRead = 0L
                val buffer = ByteArray(8192)

                // 读取文件中从 start 位置开始的指定长度的数据
                inputStream.skip(startPos) // 跳过到 start 位置

                while (totalBytesRead < totalBytes) {
                    // Reads are capped at what is still owed. For example, totalBytes 20,000 reads
                    // 8192, then 8192, then 3616.
                    val bytesToRead = Math.min(buffer.size.toLong(), totalBytes - totalBytesRead).toInt()

                    bytesRead = inputStream.read(buffer, 0, bytesToRead)
                    // A file shorter than expected ends the loop early, having written fewer bytes
                    // than contentLength announced.
                    if (bytesRead == -1) break // 文件读取结束

                    sink.write(buffer, 0, bytesRead)
                    // The listener receives the running total and the fixed total after each
                    // block.
                    totalBytesRead += bytesRead

                    // 通过回调报告进度
                    listener.invoke(totalBytesRead, totalBytes)
                }
            }
        }
    }

    /**
     * Returns null only if constructing the body throws; callers treat null as a failed upload.
     */
    fun createRangeBody(file: File, begins: Long, ends: Long, onProgressCallback: (Long, Long) -> Unit): RequestBody? {

        var requestBody: RequestBody? = null

        try {
            requestBody = RangeRequestBody(ends, file, begins, onProgressCallback)

        } catch (e: Throwable) {

            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
        }

        return requestBody
    }
    /**
     * 分块顺序下载（支持断点续传）
     */
    suspend fun downloadFileChunk(
        businessType: HttpBusinessType,
        savePath: String,
        fileTag: String,
        fileSize: Long,
        groupId: Int,
        serialNum: Int,
        onPercentCallback: (DownloadResult) -> Unit,
        updateStep: Int,
    ): Result<UploadResult2> {
        return try {
            // Slice files live in the same directory as savePath, so that directory must exist
            // before anything is written or looked up.
            val targetFile = File(savePath)
            val fileName = targetFile.name
            // 确保目标文件的目录存在
            targetFile.parentFile?.let { parent ->
                if (!parent.exists()) {
                    parent.mkdirs()  // 递归创建目录结构
                }
            }

            // 查找断点位置（检查已存在的分片文件）
            val lastSliceIndex = findResumeSliceIndex(fileTag, targetFile.parentFile!!)
            // Chunk numbers are 1-based. With no slice file found, the download starts at chunk 1;
            // otherwise it continues after the last saved one.
            var sliceIndex = (lastSliceIndex ?: 0) + 1
            // The length of the newest slice file is the byte count already downloaded, because
            // every chunk is appended into that one file.
            var downloadedBytes = if (lastSliceIndex != null) {
                // 读取现有分片文件大小
                findSliceFile(fileTag, targetFile.parentFile!!, lastSliceIndex)?.length() ?: 0L
            } else {
                0L
            }

            LogUtil.log(_tag, "【查看是否有需要断点续传】>>${if (lastSliceIndex == null) "不存在" else "存在 lastSliceIndex=$lastSliceIndex,downloadedBytes=$downloadedBytes"}"
                    + ">>fileTag=$fileTag>>fileSize=$fileSize>>serialNum=$serialNum")

            // With no slice file, downloadedBytes is 0, so this branch only runs for fileSize ≤ 0,
            // which creates an empty target. This also keeps the loop below from dividing by a
            // zero size.
            if (downloadedBytes >= fileSize) {
                // 文件已完整下载，简单重命名目标文件
                if (lastSliceIndex == null) targetFile.createNewFile() else findSliceFile(fileTag, targetFile.parentFile!!, lastSliceIndex)?.let { sliceFile ->
                    if (sliceFile.exists()) {
                        // The finished slice file becomes the target. renameTo's result is not
                        // checked.
                        sliceFile.renameTo(targetFile)
                    }
                }
                LogUtil.log(_tag, "文件已完整下载>>>serialNum=$serialNum")

                updateProgress(fileName, fileTag, 100, onPercentCallback)
                return Result.success(UploadResult2(fileName, fileTag))
            }

            // Starting at -1 lets the first in-chunk percentage pass the step check. The variable
            // is shared by both progress checks below.
            var progress = -1

            // 循环处理分块下载
            while (downloadedBytes < fileSize) {
                LogUtil.log(_tag, "准备下载第${sliceIndex}个切片>>>downloadedBytes=$downloadedBytes>>>serialNum=$serialNum")

                // The elapsed time of each chunk is passed to addressSwitcher.
                val startTime = System.currentTimeMillis()

                // The in-chunk percentage uses bytes already saved plus bytes read so far. With
                // fileSize 8,000,000, 4,000,000 saved and 400,000 read, it is 55.
                val chunkData = downloadSlice(businessType, fileTag, groupId, serialNum, sliceIndex) { readBytes ->
                    // 切片下载过程中按 updateStep 步长回调进度
                    val percent = ((downloadedBytes + readBytes) * 100 / fileSize).toInt()
                    if (percent - progress >= updateStep) {
                        progress = percent
                        updateProgress(fileName, fileTag, percent, onPercentCallback)
                    }
                }

                // Every chunk, successful or not, is reported with its elapsed time and its byte
                // count, which is 0 on failure.
                addressSwitcher.reportResult(addressSwitcher.currentAddress(), false, chunkData.data != null, System.currentTimeMillis() - startTime, chunkData.data?.size?.toLong() ?: 0L)

                val chunkBytes = chunkData.data
                when {
                    chunkBytes != null -> {
                        // 保存分片文件
                        val sliceFile = findSliceFile(fileTag, targetFile.parentFile!!, sliceIndex) ?: File(targetFile.parentFile, "$fileTag.sliceIndex.${sliceIndex}")
                        // Chunk 1 always starts a new file, replacing any leftover with the same
                        // name.
                        if (sliceIndex == 1) {
                            // 第一个分片，创建新文件
                            FileOutputStream(sliceFile).use { fos ->
                                fos.write(chunkBytes)
                            }
                        } else {
                            // 追加到已存在的文件
                            val existingSliceFile = findSliceFile(fileTag, targetFile.parentFile!!, sliceIndex - 1)
                            // If the previous slice file is gone, this chunk starts a new file of
                            // its own. Earlier bytes are not refetched, though downloadedBytes
                            // still counts them.
                            if (existingSliceFile == null || !existingSliceFile.exists()) {
                                // 文件不存在，创建新文件
                                FileOutputStream(sliceFile).use { fos ->
                                    fos.write(chunkBytes)
                                }
                            } else {
                                // The chunk is appended to the previous slice file, which is then
                                // renamed to the current number. After chunks 1 and 2, one file
                                // named with suffix 2 holds both, so a resume only needs the
                                // newest file.
                                FileOutputStream(existingSliceFile, true).use { fos ->
                                    fos.write(chunkBytes)
                                }

                                // 重命名到新分片文件
                                existingSliceFile.renameTo(sliceFile)
                            }
                        }

                        // The running total advances by the actual chunk size, not a fixed slice
                        // size.
                        downloadedBytes += chunkBytes.size
                        val percent = ((downloadedBytes * 100) / fileSize).toInt()

                        // After a chunk, any rise is reported, whatever updateStep is.
                        if (percent > progress) {
                            progress = percent
                            updateProgress(fileName, fileTag, percent, onPercentCallback)
                        }

                        // 检查是否下载完成
                        if (downloadedBytes >= fileSize) {
                            // Once the byte count reaches fileSize, the single slice file becomes
                            // the target. Extra bytes beyond fileSize are not trimmed.
                            sliceFile.renameTo(targetFile)
                            updateProgress(fileName, fileTag, 100, onPercentCallback)
                            return Result.success(UploadResult2(fileName, fileTag))
                        }

                        // The next request asks for the following 1-based chunk.
                        sliceIndex++
                    }

                    else -> {
                        LogUtil.log(_tag, "分块下载失败>>>${chunkData.errorMessage}>>>sliceIndex=${sliceIndex}>>>serialNum=$serialNum")
                        // The slice file is kept on failure, so a later call resumes from it.
                        return Result.failure(Exception(chunkData.errorMessage))
                    }
                }
            }

            // 这行代码理论上不会执行到
            Result.failure(Exception("下载流程异常结束"))
        } catch (e: Exception) {
            LogUtil.log(_tag, "分块下载异常>>>${e.message}>>>serialNum=$serialNum")
            // Exceptions become a failed Result, leaving any partial slice file on disk.
            Result.failure(e)
        }
    }

    private const val _tag = "wm_http_disk"
    /**
     * Only nextSequence reads or changes this, under the object's lock. The first serial is 1, and
     * past Int.MAX_VALUE it wraps to negative values.
     */
    private var idCounter = 0

    /** The next serial number that ties a transfer's log lines together. */
    @Synchronized
    fun nextSequence(): Int = ++idCounter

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
            // groupId 0 is sent as a user download, and any other value as a group download.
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

            // A null from serialisation makes the !! throw, which the catch below turns into null.
            val json = JsonUtils2.toJsonString(requestData)!!
            val requestBody = json.toRequestBody("application/json".toMediaType())
            LogUtil.log("wm_http_disk", "【文件状态请求】>>>data=$json")

            // The session header is read from SkyProcessor each time the request is built.
            val request = Request.Builder()
                .url(downloadUrl)
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .addHeader("wind.sessionid", SkyProcessor.getInstance().sessionId)
                .build()

            // 异步请求，由回调恢复协程
            val response = suspendCancellableCoroutine<Response?> { continuation ->
                HttpClient.getInstance().enqueue(request, ContinuationCallback(continuation))
            }

            // The body is read as text and the response closed whatever its HTTP code. The code
            // itself is not checked.
            response?.use {
                val result = it.body?.string()
                LogUtil.log("wm_http_disk", "【文件状态请求】>>>response=$result")
                if (!result.isNullOrEmpty()) {
                    // Only a non-empty body is parsed; an empty body is logged and returns null.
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
     * Holds the whole chunk in memory before returning. total is whatever contentLength() reports,
     * which OkHttp gives as -1 when unknown, and the callback gets the running byte count with it.
     */
    fun readResponseBytes(body: ResponseBody, onProgressCallback: ((Long, Long) -> Unit)?): ByteArray? {
        return try {
            val total = body.contentLength()
            val input = body.byteStream()
            val buffer = ByteArray(64 * 1024)
            val output = ByteArrayOutputStream()
            var bytesRead: Int
            var totalRead = 0L
            // The stream is not closed here; response.use in downloadSingleChunk closes it.
            while (input.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
                totalRead += bytesRead
                onProgressCallback?.invoke(totalRead, total)
            }
            output.toByteArray()
        } catch (e: Exception) {
            LogUtil.log("wm_http_disk", "下载响应体数据异常: ${e.message}")
            // A read error gives null, which the caller passes on as a SliceResult with no data
            // and no message.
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
            // Same rule as downloadRequest: 0 means user, anything else means group.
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

            // The JSON body is built once and reused by every attempt that retryUntilSuccess
            // makes.
            val json = JsonUtils2.toJsonString(data)!!
            val requestBody = json.toRequestBody("application/json".toMediaType())
            LogUtil.log("wm_http_disk", "下载分块请求>>>data=$json>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")

            // Each attempt builds a fresh Request. A thrown exception becomes null for that
            // attempt, and false is the third argument passed to retryUntilSuccess.
            val response: Response? = retryUntilSuccess(
                {
                    try {
                        HttpClient.getInstance().execute(
                            Request.Builder()
                                .url(downloadUrl)
                                .post(requestBody)
                                .addHeader("Content-Type", "application/json")
                                .addHeader("wind.sessionid", SkyProcessor.getInstance().sessionId)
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
                // A non-2xx reply fails this chunk without reading its body.
                if (!it.isSuccessful) {
                    LogUtil.log("wm_http_disk", "下载分块失败>>>响应码=${it.code}>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")
                    return SliceResult(null, "response is not success")
                }

                var contentType = it.header("Content-Type")
                // This is an exact string match. Any other Content-Type, including one with added
                // parameters, is handled as a JSON error reply below.
                if (contentType == "application/octet-stream") {
                    val body = it.body
                    if (body == null) {
                        LogUtil.log("wm_http_disk", "下载分块失败>>>响应体为空>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")
                        return SliceResult(null, "body is null")
                    }

                    // The progress callback sees bytes of this chunk only; downloadFileChunk adds
                    // the earlier total.
                    val data: ByteArray? = readResponseBytes(body, onChunkProgressCallback)
                    if (data != null)
                        LogUtil.log("wm_http_disk", "下载分块成功>>>chunkSize=${data.size}>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")

                    // data can be null when reading failed. The SliceResult then holds neither
                    // data nor a message.
                    return SliceResult(data, null)
                }

                // For non-binary replies, the body is read as UTF-8 JSON. Its status and error
                // fields become the failure message, or "error" when the body does not parse.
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
            // Any exception becomes a SliceResult carrying its message, so callers get a result
            // instead of an exception.
            LogUtil.log("wm_http_disk", "下载分块请求异常>>>${e.message}>>>sliceIndex=$sliceIndex>>>serialNum=$serialNum")
            SliceResult(null, e.message)
        }
    }

    /**
     * Each attempt in executeWithRetry is cut off after 30000 ms.
     */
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
        // The returned Response is open on success and must be closed by the caller. Error
        // responses are closed here before the next attempt.
        return try {
            var retryCount = 0
            var lastError: Throwable? = null
            // getMaxRetryCount() is the total number of attempts, not extra retries.
            while (retryCount < addressSwitcher.getMaxRetryCount()) {
                // A test address overrides the switcher on every attempt, so switching has no
                // effect on the addresses this call uses.
                val currentAddress = testServerAddress ?: addressSwitcher.getCurrentAddress()
                val requestStartTime = System.currentTimeMillis()
                try {
                    LogUtil.log(LOG_TAG, "$operation >>> 尝试地址: $currentAddress, 重试次数: $retryCount")
                    // The builder is called once per attempt, so each try gets a new Request
                    // object.
                    val request = requestBuilder()
                    // 在超时限制内执行请求，超时返回 null
                    val response = withTimeoutOrNull(B_REQUEST_TIMEOUT) {
                        // executeResponse is given the start time, address, direction and chunk
                        // size along with the request.
                        executeResponse(
                            request,
                            operation,
                            requestStartTime,
                            currentAddress,
                            isUpload,
                            chunkSize
                        )
                    }
                    // null means the 30 s limit expired or executeResponse returned null.
                    if (response == null) {
                        // 超时处理
                        val responseTime = System.currentTimeMillis() - requestStartTime
                        // After a real timeout, at least 30000 ms have passed, which is over
                        // shouldRetry's 20000 ms limit, so the address is switched.
                        val switchAddress = shouldRetry(responseTime, null, retryCount)
                        LogUtil.log(LOG_TAG, "$operation >>> 请求超时, 是否切换地址: $switchAddress, 耗时: ${responseTime}ms")
                        if (switchAddress) addressSwitcher.switchToNextAddress()
                    } else if (response.isSuccessful) return response // 成功
                    else {
                        // HTTP错误，需要关闭响应体
                        val responseTime = System.currentTimeMillis() - requestStartTime
                        // A 5xx or most 4xx codes switch the address. A 401 or 403 keeps it unless
                        // the attempt took over 20000 ms.
                        val switchAddress = shouldRetry(responseTime, response.code, retryCount)
                        LogUtil.log(LOG_TAG, "$operation >>> HTTP错误, 响应码: ${response.code}, 是否切换: $switchAddress")
                        // Failures are recorded with the switcher for downloads only; uploads skip
                        // this record.
                        if (!isUpload) addressSwitcher.recordResult(currentAddress, isUpload, false, responseTime)
                        // Closing before the next attempt releases the connection held by the
                        // failed response.
                        response.close()
                        if (switchAddress) addressSwitcher.switchToNextAddress()
                    }
                } catch (e: Exception) {
                    // Kept only for the final log line; it is not rethrown.
                    lastError = e
                    val responseTime = System.currentTimeMillis() - requestStartTime
                    val switchAddress = shouldRetry(responseTime, null, retryCount)
                    if (!isUpload) addressSwitcher.recordResult(currentAddress, isUpload, false, responseTime)
                    LogUtil.log(LOG_TAG, "$operation >>> 请求异常, 地址: $currentAddress, 异常: ${e.message}, 是否切换: $switchAddress")
                    if (switchAddress) addressSwitcher.switchToNextAddress()
                }
                // Timeouts, HTTP errors and exceptions each use up one attempt.
                retryCount++
            }
            // 所有重试都失败
            LogUtil.log(LOG_TAG, "$operation >>> ${addressSwitcher.getMaxRetryCount()}次重试机会均失败，放弃>>>异常: ${lastError?.message}")
            // All attempts failed; the caller cannot tell a timeout from an HTTP error from an
            // exception.
            null
        } catch (e: Throwable) {
            // The tag is built from the object's class name, unlike the fixed string used
            // elsewhere.
            Logger.getInstance().tryCatchLog("wind.wm.http.${javaClass.simpleName}", e)
            null
        }
    }
}
