package wind.wm.clouddisk

import java.io.File
import wind.iwind.filebrowser.util.FileInfo
import wind.wm.http.HttpBusinessType
import wind.wm.http.WMHttpFileTransfer
import wind.wm.manager.WMDataCenter
import wind.wm.util.AvatarDirectory

/**
 * The chat module's files on the disk server: where each transferred file is kept on the device
 * (one folder per user, conversation and kind, named by the file's tag), and the uploads and
 * downloads of message files through [WMHttpFileTransfer].
 */
object WMDiskBridge {

    @JvmField
    val instance = WMDiskBridge

    /** A tag or name as one safe path segment. */
    private fun segment(value: String): String = value.replace(Regex("[\\\\/:*?\"<>|]"), "_")

    /**
     * The local path of the file with [tag] in [conversationId]: WM/<user>/<conversation>/<kind>/<tag>,
     * and for named files (FILE, GROUP_FILE) the name under that folder so it opens with its own
     * name. The folder is made; the file may not exist yet.
     */
    @JvmStatic
    @JvmOverloads
    fun getLocalFilePath(
        conversationId: Int,
        tag: String = "",
        downloadType: DownloadType,
        fileName: String? = null,
        uuid: String? = null
    ): String {
        val key = segment(uuid?.takeIf { it.isNotEmpty() } ?: tag)
        val dir = File(
            AvatarDirectory.basePath(),
            "WM/${WMDataCenter.loginUserId}/$conversationId/${downloadType.name.lowercase()}"
        )
        val file = if (fileName.isNullOrEmpty()) File(dir, key) else File(File(dir, key), segment(fileName))
        file.parentFile?.mkdirs()
        return file.absolutePath
    }

    // The same path under the names other callers use.
    @JvmStatic
    @JvmOverloads
    fun getLocalPath(conversationId: Int, tag: String, downloadType: DownloadType, fileName: String? = null) =
        getLocalFilePath(conversationId, tag, downloadType, fileName)

    @JvmStatic
    @JvmOverloads
    fun getFilePath(conversationId: Int, tag: String, downloadType: DownloadType, fileName: String? = null) =
        getLocalFilePath(conversationId, tag, downloadType, fileName)

    @JvmStatic
    @JvmOverloads
    fun getDownloadPath(conversationId: Int, tag: String, downloadType: DownloadType, fileName: String? = null) =
        getLocalFilePath(conversationId, tag, downloadType, fileName)

    /** The tag under which the local thumbnail of the file with [fileTag] is kept. */
    @JvmStatic
    fun getThumbTag(fileTag: String): String = fileTag + "_thumb"

    private fun fileInfo(path: String): FileInfo {
        val file = File(path)
        return FileInfo().apply {
            Name = file.name
            Path = file.absolutePath
            Size = file.length()
        }
    }

    /**
     * Uploads the local file at [filePath] to [conversationId]; [callback] gets the progress
     * reports (the last one carries the keyword the server gave). With [isRetryFail] and a
     * [msgTag] an earlier, failed upload of the same message continues where it stopped.
     */
    suspend fun uploadFile(
        conversationId: Int,
        filePath: String,
        msgTag: String? = null,
        businessType: HttpBusinessType = HttpBusinessType.CHAT,
        isRetryFail: Boolean = false,
        callback: ((DownloadResult) -> Unit)? = null
    ): Result<UploadResult2> {
        if (!File(filePath).isFile) {
            return Result.failure(IllegalArgumentException("no file at $filePath"))
        }
        return WMHttpFileTransfer.uploadFile(
            conversationId, businessType, fileInfo(filePath), msgTag ?: "",
            callback, isRetryFail, 1, ""
        ) ?: Result.failure(IllegalStateException("upload of $filePath did not start"))
    }

    /** Uploads a picture or video message's file and its thumbnail together. */
    suspend fun uploadImageOrVideo(
        conversationId: Int,
        checkpoint: UploadCheckpoint,
        isRetryFail: Boolean = false,
        callback: ((DownloadResult) -> Unit)? = null,
        msgTag: String? = null
    ): Result<UploadResult3> =
        WMHttpFileTransfer.uploadImageVideo(
            conversationId, fileInfo(checkpoint.originalPath), fileInfo(checkpoint.thumbPath),
            msgTag, callback, isRetryFail
        ) ?: Result.failure(IllegalStateException("upload of ${checkpoint.originalPath} did not start"))

    /** Uploads a voice message's recording. */
    suspend fun uploadVoice(
        conversationId: Int,
        filePath: String,
        callback: (DownloadResult) -> Unit = {}
    ): Result<UploadResult2> = WMHttpFileTransfer.uploadVoice(conversationId, filePath, callback)

    /**
     * Downloads the file with [uuid] on the file server (a report's file) to its local path, the one
     * [getLocalFilePath] gives for [fileName] and [uuid]; [providerType] is the file server's business
     * type code of the file (CHAT when it names none that the app knows).
     */
    suspend fun downloadFile(
        fileName: String,
        conversationId: Int,
        providerType: Int,
        uuid: String,
        downloadType: DownloadType
    ): Result<String> {
        val path = getLocalFilePath(conversationId, downloadType = downloadType, fileName = fileName.ifEmpty { null }, uuid = uuid)
        if (File(path).isFile) return Result.success(path)
        val businessType = HttpBusinessType.values().firstOrNull { it.value == providerType && it != HttpBusinessType.UNKNOWN }
            ?: HttpBusinessType.CHAT
        val deferred = WMHttpFileTransfer.downloadFile(uuid, conversationId, path, businessType, {}, 1)
            ?: return Result.failure(IllegalStateException("download of $uuid did not start"))
        val result = deferred.await()
        return if (result.isSuccess && File(path).isFile) Result.success(path)
        else Result.failure(result.exceptionOrNull() ?: IllegalStateException("download of $uuid failed"))
    }

    /**
     * Downloads the file with [tag] that [senderId] sent in [conversationId] to its local path
     * (see [getLocalFilePath]); an existing local copy is used as it is. Gives the local path;
     * [onSuccess] gets the path and the tag once the file is there, [resultHandler] the progress.
     */
    suspend fun download(
        tag: String,
        conversationId: Int,
        senderId: Int,
        fileName: String,
        downloadType: DownloadType,
        onSuccess: (String, String) -> Unit = { _, _ -> },
        resultHandler: ((DownloadResult) -> Unit)? = null
    ): Result<String> {
        val path = getLocalFilePath(conversationId, tag, downloadType, fileName.ifEmpty { null })
        if (File(path).isFile) {
            onSuccess(path, tag)
            return Result.success(path)
        }
        val deferred = WMHttpFileTransfer.downloadFile(
            tag, conversationId, path, HttpBusinessType.CHAT, resultHandler ?: {}, 1
        ) ?: return Result.failure(IllegalStateException("download of $tag did not start"))
        val result = deferred.await()
        return if (result.isSuccess && File(path).isFile) {
            onSuccess(path, tag)
            Result.success(path)
        } else {
            Result.failure(result.exceptionOrNull() ?: IllegalStateException("download of $tag failed"))
        }
    }
}
