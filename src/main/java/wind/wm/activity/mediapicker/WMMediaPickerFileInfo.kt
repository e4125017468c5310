package wind.wm.activity.mediapicker

import java.io.Serializable

/**
 * A picture or video offered by the media picker: its uri (as text), its name, the folder it lies
 * in and whether it is a picture or a video.
 */
data class WMMediaPickerFileInfo(
    val uri: String,
    val name: String,
    val folder: String,
    val type: WMMediaPickerFileType
) : Serializable
