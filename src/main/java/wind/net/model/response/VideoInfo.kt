package wind.net.model.response

/**
 * A video message: the video's disk tag, size and duration, and its thumbnail either as a disk
 * tag or inline data.
 */
class VideoInfo() : BaseInfo() {
    var videoLength: Long = 0
    var videoSize: Long = 0
    var videoTag: String? = null
    var videoDuration: Long = 0
    var thumbnailTag: String? = null
    var picMessage: ByteArray? = null
    var thumbWidth: Int = 0
    var thumbHeight: Int = 0

    /** A video to send: its size, disk tag, duration in seconds and, when inline, the thumbnail's data. */
    constructor(videoSize: Long, videoTag: String?, videoDuration: Int, picMessage: ByteArray? = null) : this() {
        this.videoSize = videoSize
        this.videoTag = videoTag
        this.videoDuration = videoDuration.toLong()
        this.picMessage = picMessage
    }
}
