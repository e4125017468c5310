package wind.wm.activity.mediapicker

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore

/** Reads the pictures and videos of the device's media store for the media picker. */
object WMMediaPickerUtil {

    /** Every picture and video the media store lists, with its folder, size and time; empty when none can be read. */
    fun queryFiles(context: Context): List<WMMediaPickerFileInfo> {
        val files = mutableListOf<WMMediaPickerFileInfo>()
        query(context, WMMediaPickerFileType.IMAGE, files)
        query(context, WMMediaPickerFileType.VIDEO, files)
        return files
    }

    private fun query(context: Context, type: WMMediaPickerFileType, into: MutableList<WMMediaPickerFileInfo>) {
        val collection = if (type == WMMediaPickerFileType.VIDEO) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        context.contentResolver.query(collection, columns, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val uri = ContentUris.withAppendedId(collection, cursor.getLong(0))
                into.add(
                    WMMediaPickerFileInfo(
                        uri.toString(),
                        cursor.getString(1).orEmpty(),
                        cursor.getString(2).orEmpty(),
                        type,
                        cursor.getLong(3),
                        cursor.getLong(4)
                    )
                )
            }
        }
    }
}
