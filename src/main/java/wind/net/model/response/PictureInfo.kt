package wind.net.model.response

/**
 * A picture message: the picture's disk tag and size, and its thumbnail either as a disk tag or
 * inline data.
 */
class PictureInfo : BaseInfo() {
    var pictureLength: Long = 0
    var pictureSize: Long = 0
    var pictureTag: String = ""
    var thumbnailTag: String? = null
    var pictureMessage: ByteArray? = null
    var thumbWidth: Int = 0
    var thumbHeight: Int = 0
}
