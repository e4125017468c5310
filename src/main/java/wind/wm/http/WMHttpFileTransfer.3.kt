package wind.wm.http

import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import fileutils.isSameSuffix
import httpclient.HttpClient
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import app.config.JsonUtils2
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.res.FileExtensions
import wind.iwind.filebrowser.util.FileInfo
import wind.wm.clouddisk.DownloadResult
import wind.wm.clouddisk.UploadResult3
import wind.wm.extensions.isGroup
import wind.wm.manager.WMDataCenter
import wind.wm.util.LogUtil

public object WMHttpFileTransfer {

    private val scope = CoroutineScope(SupervisorJob() + w0_2.b())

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
            // Only names with a video suffix count as video; every other name goes down the image
            // path with ".jpg" suffixes and image file types.
            val isVideo = fileInfo.Name.isSameSuffix(FileExtensions.file_ext_video)
            val serialNum = nextSequence()
            LogUtil.log(TAG_HTTP_DISK, "【Start】上传${if (isVideo) "视频" else "图片"} serialNum=$serialNum")
            // 1. 上传缩略图
            val thumbResult = uploadFileByPath(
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
            // The original is never uploaded if the thumbnail fails, so a failed thumbnail costs
            // no large transfer. Both uploads share serialNum, which ties them together in the
            // log.
            if (!thumbResult.isSuccess || thumbResult.getOrNull() == null) {
                LogUtil.log(TAG_HTTP_DISK, "【Error】上传${if (isVideo) "视频" else "图片"}  serialNum=$serialNum")
                // Upload failures come back as Result.failure. Only an exception thrown inside
                // this method gives the null return at the end, so callers must handle three
                // outcomes.
                return Result.failure(
                    Exception("thumbException:${thumbResult.exceptionOrNull()?.message}")
                )
            }
            // 2. 上传原文件（视频或图片）
            val originalResult = uploadFileByPath(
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
            // A success holding a null value counts as failure here, as it does for the thumbnail.
            if (originalResult.isSuccess && originalResult.getOrNull() != null) {
                LogUtil.log(TAG_HTTP_DISK, "【End】上传${if (isVideo) "视频" else "图片"}  serialNum=$serialNum")
                // Both getOrNull() calls are non-null because of the checks above and at the
                // thumbnail step.
                val originalData = originalResult.getOrNull()!!
                val thumbData = thumbResult.getOrNull()!!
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
            return null
        }
    }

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
            // A retry with a saved record reuses the earlier fileTag and marks the data true
            // without rereading or hashing the file. The file is not even checked for existence
            // here.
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
            if (!file.exists()) {
                LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求上传失败>>>文件不存在>>>filePath=$filePath")
                return null
            }

            try {
                // 计算文件大小和MD5
                val (fileSize, fileMd5) = withContext(w0_2.b()) {
                    val digest = MessageDigest.getInstance("MD5")
                    FileInputStream(filePath).use { input ->
                        val buffer = ByteArray(8192)
                        var read = input.read(buffer)
                        while (read != -1) {
                            digest.update(buffer, 0, read)
                            read = input.read(buffer)
                        }
                    }
                    // Each digest byte becomes two lowercase hex digits, so the MD5 is always 32
                    // characters. For example, byte 0x0a gives "0a". The size comes from
                    // file.length() after hashing.
                    Pair(file.length(), digest.digest().joinToString("") { "%02x".format(it) })
                }

                // 1 means a group conversation and 2 means any other.
                val requesterType = if (conversationId.isGroup()) 1 else 2

                val wmDataCenter = WMDataCenter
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
                val data = JsonUtils2.toJSONString(requestData)!!
                val requestBody = data.toRequestBody("application/json".toMediaType())

                LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求文件上传>>>data=${data}")

                val url = getRequestUploadUrl(testServerAddress)
                val builder = Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                val request = builder.addHeader(
                    "wind.sessionid",
                    SkyProcessor.getInstance().sessionID
                ).build()

                // 异步发送请求并等待响应
                val response = suspendCancellableCoroutine<Response?> {
                    // A network failure resumes with null rather than throwing. Any HTTP response,
                    // including an error status, is passed on and parsed below.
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
                    // A null or empty body gives null, the same as a missing file or a network
                    // failure.
                    if (uploadResult.isNullOrEmpty()) {
                        LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求文件上传>>>响应体为空")
                        return null
                    } else {
                        return JsonUtils2.fromJson(uploadResult, WMFileRequestUploadResponse::class.java)
                    }
                }
            } catch (e: Exception) {
                LogUtil.log(TAG_HTTP_DISK, "[${fileType}]>>请求文件上传>>>异常>>>${e.message}")
                return null
            }

        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.http.WMHttpFileTransfer", e)
            return null
        }

    }

}
