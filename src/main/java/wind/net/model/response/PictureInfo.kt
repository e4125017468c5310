package wind.net.model.response

/**
 * A picture message: the picture's disk tag and size, and its thumbnail either as a disk tag or
 * inline data.
 */
class PictureInfo() : BaseInfo() {
    var pictureLength: Long = 0
    var pictureSize: Long = 0
    var pictureTag: String = ""
    var thumbnailTag: String? = null
    var pictureMessage: ByteArray? = null
    var thumbWidth: Int = 0
    var thumbHeight: Int = 0

    /** A picture to send: its size, disk tag and, when it goes inline, the thumbnail's data. */
    constructor(pictureSize: Long, pictureTag: String?, pictureMessage: ByteArray? = null) : this() {
        this.pictureSize = pictureSize
        this.pictureTag = pictureTag.orEmpty()
        this.pictureMessage = pictureMessage
    }
}
