package wind.wm.http

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.AppContextHolder
import com.selmetix.log.log1.Logger
import java.io.File
import java.util.UUID
import app.config.JsonUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.o2_2
import kotlinx.coroutines.w0_2
import okhttp3.MultipartBody
import wind.iwind.filebrowser.util.FileInfo
import wind.wm.clouddisk.DownloadResult
import wind.wm.clouddisk.UploadResult2
import wind.wm.manager.WMDataCenter
import wind.wm.util.LogUtil

/**
 * Every upload path here reports failure as null, never as an exception.
 */
object WMHttpFileTransfer {

    private const val TAG = "wm_http_disk"

    private val scope: CoroutineScope = CoroutineScope(o2_2.b(null, 1, null).plus(w0_2.b()))

    private lateinit var addressSwitcher: AddressSwitcher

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
            // A missing file fails before any request is built or sent.
            if (!file.exists()) {
                LogUtil.log(TAG, "[$fileType]>>上传失败>>>文件不存在>>>filePath=$filePath")
                return null
            }
            val fileBody = createRangeBody(file, begins, ends, onChunkProgressCallback)
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sliceData", file.name, fileBody)
                .build()
            // Passed as a function, so a fresh request can be built on every call rather than one
            // fixed instance.
            val requestBuilder = { chunkRequestBuilder(testServerAddress, multipartBody, fileTag, sliceIndex) }
            val op = "[$fileType]切片上传 sliceIndex=$sliceIndex"
            // A null result from executeWithRetry skips this block and reaches the final return
            // null. use() closes the response once the body has been read.
            executeWithRetry(requestBuilder, op, isUpload = true, chunkSize = chunkSize, testServerAddress = testServerAddress)?.use { response ->
                val responseText = response.body?.string()
                LogUtil.log(TAG, "[$fileType]>>上传完成>>>fileTag=$fileTag>>>sliceIndex=$sliceIndex>>>response=$responseText")
                // An empty or missing body counts as a failed chunk, not as an empty response
                // object.
                return if (!responseText.isNullOrEmpty()) {
                    JsonUtils2.fromJson(responseText, WMFileUploadResponse::class.java)
                } else {
                    LogUtil.log(TAG, "[$fileType]>>上传失败>>>响应体为空>>>sliceIndex=$sliceIndex")
                    null
                }
            }
            return null
        } catch (e: Exception) {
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
            // The work is looked up by workRequest.id. This random id only goes to the worker and
            // into the log lines.
            val workerId = UUID.randomUUID().toString()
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
            val workRequest = OneTimeWorkRequestBuilder<WMFileUploadWorker>()
                .setInputData(inputData)
                .build()
            // Without an application context WorkManager cannot be obtained. The chunk is then
            // uploaded in this coroutine, with no progress callback.
            val context = AppContextHolder.application()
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
            workManager.enqueue(workRequest)
            LogUtil.log(TAG, "【WorkManager上传】任务已提交 workerId=$workerId, fileTag=$fileTag, sliceIndex=$sliceIndex")
            // Polls at most 60 times at one-second intervals, so the caller waits about a minute
            // at most. After the last poll the work may still be ENQUEUED or RUNNING, and the else
            // branch then returns null.
            val maxWait = 60
            var waitCount = 0
            var workInfo: WorkInfo
            // 每秒查询一次任务状态，超过 maxWait 次后按当前状态处理
            do {
                delay(1000)
                // get() blocks this coroutine's thread until WorkManager answers the status query.
                workInfo = workManager.getWorkInfoById(workRequest.id).get()
                if (++waitCount >= maxWait) {
                    LogUtil.log(TAG, "【WorkManager上传】等待超时 workerId=$workerId")
                    break
                }
            } while (workInfo.state == WorkInfo.State.ENQUEUED || workInfo.state == WorkInfo.State.RUNNING)
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    val outputData = workInfo.outputData
                    // A SUCCEEDED state is not enough. The worker's result_success flag must also
                    // be true, and a missing or empty result_response still gives null.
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

                WorkInfo.State.FAILED -> {
                    val outputData = workInfo.outputData
                    val error = outputData.getString("result_error")
                    LogUtil.log(TAG, "【WorkManager上传】失败 workerId=$workerId, error=$error")
                    return null
                }

                else -> {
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
            // Uses the logged-in user's id, the UNKNOWN business type and null for the fourth
            // argument. Only the server address and progress step come from the caller.
            return WMHttpFileTransfer.uploadFile(WMDataCenter.instance.getLoginUserId(), HttpBusinessType.UNKNOWN, info, null, onPercentCallback, updateStep = updateStep, testServerAddress = testServerAddress)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            return null
        }
    }

}
