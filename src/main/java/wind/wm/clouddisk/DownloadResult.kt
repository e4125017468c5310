package wind.wm.clouddisk

/**
 * One progress report of a file transfer. fileName is the local path of a download, or the
 * keyword (口令) that the server gave an upload; taskTag is the transfer's tag; progress is 0..100.
 */
class DownloadResult(val fileName: String, val taskTag: String, val progress: Int) {

    fun path(): String = fileName

    fun keyword(): String = fileName

    fun taskId(): String = taskTag
}
