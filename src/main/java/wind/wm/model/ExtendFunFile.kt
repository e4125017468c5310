/*
 * Adds a file entry to the chat extension menu by supplying its icon and title. On click it
 * requests storage write permission, then opens the file-selection screen and passes its
 * SelectFileResult on to the caller's callback.
 */
package wind.wm.model

import android.content.Context
import res.R
import app.res.StringRes2
import resource.ConfigResource
import wind.wm.activity.file.SelectFileResult
import wind.wm.activity.file.WMSelectFileActivity
import wind.wm.util.PermissionHelper
import wind.wm.util.PermissionType
import wind.wm.util.ResourceUtils2

//附加功能 - 文件
object ExtendFunFile : ChatMessage {

    override fun getIcon(context: Context): Int {
        return ResourceUtils2.resolveDrawable(context, R.drawable.wm_extend_menu_file_icon)
    }

    override fun getTitle(): String {
        return ConfigResource.getString(StringRes2.WM_00000065)!!
    }

    fun click(context: Context, back: (SelectFileResult) -> Unit) {
        PermissionHelper.requestPermission(context, PermissionType.WRITE_EXTERNAL_STORAGE) {
            // If permission is denied, the callback is never called.
            if (it) {
                WMSelectFileActivity.start(context) { back(it) }
            }
        }
    }
}
