package wind.net.model.response

/**
 * A file message: the file's name as shown (fileName1), its disk tag, its stored name (fileName2)
 * and size in bytes.
 */
class ImFilesInfo(
    var fileName1: String?,
    var fileTag: String?,
    var fileName2: String?,
    var fileSize: Int
) : BaseInfo() {
    /** Download progress of the file (0..100) while a forwarded record downloads it. */
    var process: Int = 0
}
