package wind.wm.clouddisk

/** The two local files of an image or video message upload: the picture/video and its thumbnail. */
data class UploadCheckpoint(val originalPath: String, val thumbPath: String)
