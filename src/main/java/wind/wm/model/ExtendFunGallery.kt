package wind.wm.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.res.StringRes2
import launcher.ActivityLauncher
import launcher.ActivityResultHandler
import res.R
import resource.ConfigResource
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.util.PermissionHelper
import wind.wm.util.PermissionType
import wind.wm.util.ResourceUtils2

//附加功能 - 相册
object ExtendFunGallery : ChatMessage {

    override fun getIcon(context: Context): Int {
        return ResourceUtils2.resolveDrawable(context, R.drawable.wm_extend_menu_gallery_icon)
    }

    override fun getTitle(): String {
        return ConfigResource.getString(StringRes2.wm_extend_menu_gallery)!!
    }

    /**
     * Opens the media picker (WMMediaPickerActivity). On an OK result, back gets whether the
     * originals are to be sent and the picked pictures and videos. Without storage permission
     * nothing opens.
     */
    fun onClick(context: Context, back: (originalSend: Boolean, files: List<WMMediaPickerFileInfo>) -> Unit) {
        PermissionHelper.requestPermission(context, PermissionType.READ_EXTERNAL_STORAGE) { granted ->
            if (!granted) return@requestPermission
            val intent = Intent().setClassName(context, "wind.wm.activity.mediapicker.WMMediaPickerActivity")
            ActivityLauncher.getInstance().startForResult(context, intent, object : ActivityResultHandler() {
                override fun handleResult(resultCode: Int, data: Intent?) {
                    if (resultCode != Activity.RESULT_OK || data == null) return
                    val files = when (val result = data.getSerializableExtra("result")) {
                        is Array<*> -> result.filterIsInstance<WMMediaPickerFileInfo>()
                        is Collection<*> -> result.filterIsInstance<WMMediaPickerFileInfo>()
                        else -> emptyList()
                    }
                    if (files.isNotEmpty()) back(data.getBooleanExtra("originalSend", false), files)
                }
            })
        }
    }
}
