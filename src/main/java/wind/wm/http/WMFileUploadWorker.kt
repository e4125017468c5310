package wind.wm.http

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.config.JsonUtils2

/**
 * Uploads one slice of a file in the background for WMHttpFileTransfer.uploadFileChunkWithWorkManager.
 * Its input names the file, tag, slice, byte range, file type, chunk size and test address; its output
 * is result_success with the server's answer as JSON in result_response, or result_error.
 */
class WMFileUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val input = inputData
        val filePath = input.getString("file_path")
        val fileTag = input.getString("file_tag")
        if (filePath.isNullOrEmpty() || fileTag.isNullOrEmpty()) {
            return Result.failure(error("missing file_path or file_tag"))
        }
        val typeValue = input.getInt("file_type", HttpUploadFileType.FILE.value)
        val fileType = HttpUploadFileType.values().firstOrNull { it.value == typeValue } ?: HttpUploadFileType.FILE
        val response = WMHttpFileTransfer.uploadFileChunkInternal(
            filePath = filePath,
            fileTag = fileTag,
            sliceIndex = input.getInt("slice_index", 0),
            begins = input.getLong("begins", 0L),
            ends = input.getLong("ends", 0L),
            fileType = fileType,
            chunkSize = input.getLong("chunk_size", 0L),
            onChunkProgressCallback = null,
            testServerAddress = input.getString("test_url")
        ) ?: return Result.failure(error("no answer for slice of $fileTag"))
        return Result.success(
            Data.Builder()
                .putBoolean("result_success", true)
                .putString("result_response", JsonUtils2.toJson(response))
                .build()
        )
    }

    private fun error(message: String): Data =
        Data.Builder().putBoolean("result_success", false).putString("result_error", message).build()
}
