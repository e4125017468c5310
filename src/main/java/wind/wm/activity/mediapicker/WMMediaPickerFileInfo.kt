package wind.wm.activity.mediapicker

import java.io.Serializable

/**
 * A picture or video offered by the media picker: its uri (as text), its name, the folder it lies
 * in and whether it is a picture or a video; for one read from the device's media store also its
 * size in bytes and when it was last changed (seconds since 1970).
 */
data class WMMediaPickerFileInfo(
    val uri: String,
    val name: String,
    val folder: String,
    val type: WMMediaPickerFileType,
    val fileSize: Long = 0,
    val dateModified: Long = 0
) : Serializable
