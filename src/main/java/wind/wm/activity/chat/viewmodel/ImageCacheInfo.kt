package wind.wm.activity.chat.viewmodel

/**
 * What a picture or video message keeps (as JSON in ChatMessageModel.temp) so that a failed send
 * can be repeated: the source uri, the compressed file, the thumbnail and whether the original
 * quality was chosen.
 */
data class ImageCacheInfo(
    val uri: String,
    val compressPath: String,
    val thumbPath: String,
    val originalSend: Boolean
)
