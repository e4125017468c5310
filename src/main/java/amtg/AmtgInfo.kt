package amtg

import android.os.Bundle

/**
 * A processed recording of the box media page (an uploaded file, an AI meeting's minutes or a
 * recorded link), as the live server answers it: its media, whether the recording made it
 * (recordState, -1 failed) and how far its AI processing is (result: -1 failed, 0 and 1 still
 * processing, 2 ready).
 */
class AmtgInfo {
    var amtgId: Int = 0
    var mediaId: Int = 0
    var title: String = ""
    /** The media's kind, which keeps its downloads apart on the device. */
    var mediaType: Int = 0
    var recordState: Int = 0
    var result: Int = 0
    var cloudId: String? = null
    var meetingNum: String? = null
    var relationId: Int = 0
    var relationType: Int = 0
    var outsideFileId: String? = null
    var fileName: String? = null
    var mediaUrl: String? = null
    /** Where the media file is fetched from to keep it on the device; "" when it may not be. */
    var downloadUrl: String = ""
    /** The AI reader, subtitles and data of the recording: 2 when ready. */
    var summaryStatus: Int = 0
    var captionStatus: Int = 0
    var dataStatus: Int = 0

    /** What the background player hands on to the page it reopens: the file's id outside the box. */
    val extras: Bundle
        get() = Bundle().apply { putString("outsideFileId", outsideFileId ?: "") }

    fun playUrl(): String? = mediaUrl

    /** The same as playUrl(), under the name the AI meeting repository reads. */
    val playUrl: String?
        get() = mediaUrl

    /** The same as result, under the name the AI meeting repository reads. */
    val status: Int
        get() = result
}
