package wind.wm.clouddisk

/**
 * A finished transfer: the local file (path or name) and the tag the file server keeps it under.
 * fileName and fileUrl name the same file, taskTag the same tag.
 */
class UploadResult2(val filePath: String, val fileTag: String) {

    val fileName: String
        get() = filePath

    val fileUrl: String
        get() = filePath

    val taskTag: String
        get() = fileTag

    /** The uploaded local file, which a message's old (local) tag is matched against. */
    val originalTag: String
        get() = filePath

    /** The tag the upload got, which replaces the message's old one. */
    val uploadedTag: String
        get() = fileTag

    @JvmName("fileTagValue")
    fun getFileTag(): String = fileTag

    /**
     * The key the transfer's keyword (口令) is kept under in WMDataCenter.keywordIds: the transfer's
     * tag, as its progress reports give it (DownloadResult.taskId()). id and taskId() name the same.
     */
    val keywordId: String
        get() = taskTag

    val id: String
        get() = taskTag

    fun taskId(): String = taskTag

    fun fileTag(): String = fileTag
}

