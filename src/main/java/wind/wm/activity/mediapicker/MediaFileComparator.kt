package wind.wm.activity.mediapicker

/** Orders the media picker's files newest first; files of the same time by name. */
class MediaFileComparator : Comparator<WMMediaPickerFileInfo> {
    override fun compare(a: WMMediaPickerFileInfo, b: WMMediaPickerFileInfo): Int =
        compareValuesBy(b, a) { it.dateModified }.takeIf { it != 0 } ?: a.name.compareTo(b.name)
}
