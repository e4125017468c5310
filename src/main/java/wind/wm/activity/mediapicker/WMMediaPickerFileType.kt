package wind.wm.activity.mediapicker

/**
 * What a picked media file is; it decides how the file is compressed and sent.
 */
enum class WMMediaPickerFileType {
    IMAGE,
    VIDEO
}
