package wind.wm.http

import android.content.Context
import appcontext.AppContextHolder
import app.config.JsonUtils2
import com.selmetix.sky.SkyProcessor
import httpclient.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import java.io.File

/*
 * The parts of WMHttpFileTransfer's HTTP file protocol that it calls by name: the file server's
 * URLs (on the address AddressSwitcher has chosen), the slice upload request, running a request
 * with retries, the local slice files of a resumable download and the record of a resumable upload.
 */

private val switcher = AddressSwitcher()

/** The file server address in use, or the test address when one is given; the server list is read when none is known yet. */
private fun serverAddress(testServerAddress: String?): String {
    if (!testServerAddress.isNullOrEmpty()) return testServerAddress.trimEnd('/')
    if (switcher.currentAddress.isEmpty()) switcher.refresh()
    return switcher.currentAddress.trimEnd('/')
}

/** Where a request to upload a file is sent. */
internal fun getRequestUploadUrl(testServerAddress: String?): String = serverAddress(testServerAddress) + "/file/requestUpload"

/** Where file state requests and slice downloads are sent. */
internal val downloadUrl: String
    get() = serverAddress(null) + "/file/download"

/** The POST of one slice of a file (the multipart body) under the file's tag and the slice's 1-based index. */
internal fun chunkRequestBuilder(testServerAddress: String?, body: MultipartBody, fileTag: String, sliceIndex: Int): Request =
    Request.Builder()
        .url("${serverAddress(testServerAddress)}/file/uploadSlice?fileTag=$fileTag&sliceIndex=$sliceIndex")
        .post(body)
        .addHeader("wind.sessionid", SkyProcessor.getInstance().sessionId)
        .build()

/**
 * Runs the request on an IO thread; a successful answer is recorded for the address with the
 * slice's size. Gives the response (success or not), or null when the call failed.
 */
internal suspend fun executeResponse(
    request: Request,
    operation: String,
    startTime: Long,
    address: String,
    isUpload: Boolean,
    chunkSize: Long
): Response? = withContext(Dispatchers.IO) {
    val response = try {
        HttpClient.getInstance().execute(request)
    } catch (e: Exception) {
        null
    }
    if (response != null && response.isSuccessful) {
        switcher.reportResult(address, isUpload, true, System.currentTimeMillis() - startTime, chunkSize)
    }
    response
}

/**
 * Runs call until it gives a successful response, once per server address at most, moving to the
 * next address after each failure. Gives null when every try failed.
 */
internal suspend fun retryUntilSuccess(call: () -> Response?, operation: String, isUpload: Boolean): Response? =
    withContext(Dispatchers.IO) {
        repeat(switcher.getMaxRetryCount()) {
            val start = System.currentTimeMillis()
            val response = call()
            if (response != null && response.isSuccessful) return@withContext response
            response?.close()
            switcher.recordResult(switcher.currentAddress, isUpload, false, System.currentTimeMillis() - start)
            switcher.switchToNextAddress()
        }
        null
    }

/** Downloads one slice, reporting the bytes read so far; a failure is a result with its reason. */
internal suspend fun downloadSlice(
    businessType: HttpBusinessType,
    fileTag: String,
    groupId: Int,
    serialNum: Int,
    sliceIndex: Int,
    onProgress: (Long) -> Unit
): SliceResult =
    WMHttpFileTransfer.downloadSingleChunk(businessType, fileTag, groupId, serialNum, sliceIndex) { read, _ -> onProgress(read) }
        ?: SliceResult(null, "download failed")

/**
 * Uploads one slice: length bytes of the file from byte start, as slice sliceIndex (1-based; end is
 * the slice's last byte, -1 for a file sent whole), reporting the bytes sent so far. Gives the
 * server's answer, or null when there is none or the upload threw.
 */
internal suspend fun uploadSliceSafely(
    filePath: String,
    fileTag: String,
    sliceIndex: Int,
    start: Long,
    end: Long,
    fileType: HttpUploadFileType,
    length: Long,
    onProgress: (Long) -> Unit,
    testServerAddress: String?
): WMFileUploadResponse? = try {
    WMHttpFileTransfer.uploadChunk(
        filePath, fileTag, sliceIndex, start, length, fileType, length,
        { _, sent -> onProgress(sent) }, testServerAddress ?: ""
    )
} catch (e: Exception) {
    null
}

private const val SLICE_MARK = ".sliceIndex."

/** The file holding a download's slices up to sliceIndex ("<fileTag>.sliceIndex.<n>" in dir), or null when there is none. */
internal fun findSliceFile(fileTag: String, dir: File, sliceIndex: Int): File? =
    File(dir, "$fileTag$SLICE_MARK$sliceIndex").takeIf { it.isFile }

/** The index of the last slice of the file already downloaded into dir, or null when none was. */
internal fun findResumeSliceIndex(fileTag: String, dir: File): Int? =
    dir.listFiles()
        ?.mapNotNull { file -> file.name.takeIf { it.startsWith(fileTag + SLICE_MARK) }?.substringAfterLast('.')?.toIntOrNull() }
        ?.maxOrNull()

/** How far an upload got: the tag the server gave the file and the number of slices it confirmed. */
class UploadRecord(var fileTag: String = "", var sliceIndex: Int = 0) {
    fun lastUploadedIndex(): Int = sliceIndex
}

private const val UPLOAD_RECORDS = "wm_http_upload_record"

private fun uploadRecords() =
    AppContextHolder.getApplication()?.getSharedPreferences(UPLOAD_RECORDS, Context.MODE_PRIVATE)

/** The record of the upload of fileName for the message msgTag, or null when none was kept. */
internal fun loadUploadRecord(msgTag: String, fileName: String): UploadRecord? =
    uploadRecords()?.getString("$msgTag/$fileName", null)?.let { JsonUtils2.fromJson(it, UploadRecord::class.java) }

/** Keeps how far the upload of fileName for the message msgTag got, for a retry to resume from. */
internal fun saveUploadRecord(msgTag: String, fileName: String, fileTag: String, sliceIndex: Int) {
    uploadRecords()?.edit()?.putString("$msgTag/$fileName", JsonUtils2.toJson(UploadRecord(fileTag, sliceIndex)))?.apply()
}
