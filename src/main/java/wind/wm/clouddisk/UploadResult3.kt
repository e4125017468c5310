package wind.wm.clouddisk

/**
 * A finished upload of a picture or video message: the tag and address the file server gave the
 * original file and its thumbnail. keywordId is the key its transfer keyword is kept under (the
 * original's tag).
 */
class UploadResult3(
    val fileTag: String?,
    val fileUrl: String?,
    val thumbTag: String?,
    val thumbUrl: String?
) {
    val keywordId: String?
        get() = fileTag
}
