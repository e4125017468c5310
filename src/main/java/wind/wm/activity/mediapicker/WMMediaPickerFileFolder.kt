package wind.wm.activity.mediapicker

/**
 * A folder of the media picker: its name, the file that stands for it (its cover) and how many
 * pictures and videos it holds.
 */
class WMMediaPickerFileFolder(val name: String, val coverFile: WMMediaPickerFileInfo) {
    private var childCount = 0

    fun getChildCount(): Int = childCount

    fun setChildCount(count: Int) {
        childCount = count
    }
}
