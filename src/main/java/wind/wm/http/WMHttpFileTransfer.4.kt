package wind.wm.http

import app.config.JsonUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.jvm.internal.Ref
import wind.iwind.filebrowser.util.FileSizeFormatter
import wind.wm.clouddisk.DownloadResult
import wind.wm.clouddisk.UploadResult2
import wind.wm.util.LogUtil

object WMHttpFileTransfer {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    lateinit var appState: AppState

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
        onPercentCallback: (DownloadResult) -> Unit,
        isRetryFail: Boolean = false,
        updateStep: Int = 0,
        testServerAddress: String? = null
    ): Result<UploadResult2> {
        try {
            LogUtil.log(
                "wm_http_disk",
                "[$fileType]>>开始上传单个文件>>>filePath=${filePath}>>>fileSize=${fileSize}>>>serialNum=$serialNum"
            )
            val response = uploadRequest(
                businessType = businessType,
                filePath = filePath,
                fullFileName = fullFileName,
                imageFormat = fileSuffix,
                uploadFileType = fileType,
                conversationId = conversationId,
                msgTag = msgTag,
                isRetryFail = isRetryFail,
                testServerAddress = testServerAddress
            )
            val responseData = response?.data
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

            // Slices are 4 MiB (4 * 1024 * 1024 bytes). Ceiling division gives the count, so
            // 10,000,000 bytes make 3 slices: two full ones and a last one of 1,611,392 bytes. A
            // size of 0 gives 0 slices, the loop is skipped, and the call ends in the "no
            // completion confirmation" failure.
            val sliceSize = 4194304L
            val totalSlices = ((fileSize + sliceSize - 1) / sliceSize).toInt()
            LogUtil.log(
                "wm_http_disk",
                "[$fileType]>>共[$totalSlices]个切片上传>>>serialNum=$serialNum"
            )
            // 断点续传
            var startIndex = 0
            // A resume record is read only on an explicit retry with a msgTag. A fresh upload
            // always starts at slice 0, even if an older record exists.
            if (isRetryFail && msgTag != null) {
                val record = loadUploadRecord(msgTag, fullFileName)
                if (record != null) {
                    startIndex = record.lastUploadedIndex()
                    LogUtil.log("wm_http_disk", "失败重发>>>存在断点续传,上一次传到$startIndex")
                }
            }
            // Starting at -1 lets the first percentage through. With updateStep 0, even 0% is
            // reported. With updateStep 5, the first report is at 4%, then at 9% or more.
            val breakIntRef = Ref.IntRef().apply { element = -1 }
            for (sliceIndex in startIndex until totalSlices) {
                // offset is a Long because sliceSize is a Long, so byte positions past 2 GiB do
                // not overflow Int.
                val offset = sliceIndex * sliceSize
                val end = minOf(offset + sliceSize - 1, fileSize - 1)
                val start = offset
                // A single-slice file is sent with start 0, end -1 and the whole file size as its
                // length, instead of an explicit byte range.
                val length = if (totalSlices == 1) fileSize else end - offset + 1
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

                // One failed slice stops the upload. The record keeps only the slices that were
                // confirmed earlier.
                if (uploadResponse == null || uploadResponse.status != 0) {
                    LogUtil.log(
                        "wm_http_disk",
                        "[$fileType]>>切片上传失败>>>sliceIndex=${sliceIndex + 1}>>>response=${JsonUtils2.toJson(uploadResponse)}>>>serialNum=$serialNum"
                    )
                    return Result.failure(Exception("response is null or status is not 0"))
                }

                // This stores sliceIndex + 1 only after the slice succeeded, so the saved value is
                // the count of finished slices.
                if (msgTag != null) {
                    saveUploadRecord(msgTag, fullFileName, fileTag, sliceIndex + 1)
                }
                val uploadResponseData = uploadResponse.data
                // complete=true 表示文件上传完成
                if (uploadResponseData != null && uploadResponseData.complete) {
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
                    return Result.success(
                        UploadResult2(
                            filePath = filePath,
                            fileTag = uploadResponseData.fileTag ?: fileTag
                        )
                    )
                }
            }
            // This is also reached when a resume index is at or beyond totalSlices.
            LogUtil.log(
                "wm_http_disk",
                "[$fileType]>>所有切片上传完成但未收到完成确认>>>serialNum=$serialNum"
            )
            return Result.failure(Exception("所有切片上传完成但未收到完成确认"))
        } catch (e: Exception) {
            LogUtil.log("wm_http_disk", "[$fileType]>>上传单个文件异常>>>${e.message}>>>serialNum=$serialNum")
            // Only the message is kept. The original exception type and stack trace are not passed
            // on.
            return Result.failure(Exception(e.message.toString()))
        }
    }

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

}
