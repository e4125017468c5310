/*
 * Adds a take-photo entry to the chat extension menu by supplying its icon and title. On click it
 * asks for camera permission, then starts the system image-capture activity with an output URI
 * inside the conversation's directory. Once the capture activity returns, it reports the image to
 * the caller through the callback. The callback runs only if the result is RESULT_OK and the temp
 * file exists; otherwise nothing is reported.
 */
package wind.wm.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import files.FileOpener
import java.io.File
import launcher.ActivityLauncher
import launcher.ActivityResultHandler
import res.R
import app.res.StringRes2
import resource.ConfigResource
import wind.wm.activity.mediapicker.WMMediaPickerFileInfo
import wind.wm.activity.mediapicker.WMMediaPickerFileType
import wind.wm.util.AvatarDirectory
import wind.wm.util.FileUtil2
import wind.wm.util.PermissionHelper
import wind.wm.util.PermissionType
import wind.wm.util.ResourceUtils2
import wind.wm.util.UserActionSubmit

//附加功能 - 拍照
object ExtendFunCamera : ChatMessage {

    override fun getIcon(context: Context): Int {
        return ResourceUtils2.resolveDrawable(context, R.drawable.wm_extend_menu_camera_icon)
    }

    override fun getTitle(): String {
        return ConfigResource.getString(StringRes2.WM_00000062)!!
    }

    /**
     * The result arrives asynchronously, after click has returned, and back may never run:
     * permission denied, capture cancelled, or the file is missing.
     */
    fun click(context: Context, conversationId: Int, back: (info: WMMediaPickerFileInfo) -> Unit) {
        //上报用户行为
        UserActionSubmit.reportUserAction("BUTTON_TAKE_PHOTO")

        // All work after the action report happens inside this lambda; when permission is refused
        // the click ends here.
        PermissionHelper.requestPermission(context, PermissionType.CAMERA) {
            if (it) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var path = AvatarDirectory.getConversationDir(conversationId)
                val file = File(path)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // The photo always goes to the fixed name "temp" in the conversation directory, so
                // each capture in the same conversation targets the same file; handleResult later
                // checks this same path.
                val uri = FileOpener.getUriForFile(File("${path}temp"))
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                // Besides the intent flags, each activity that can handle ACTION_IMAGE_CAPTURE is
                // also granted read and write access to the URI by package name.
                val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                ActivityLauncher.getInstance().startForResult(context, intent, object : ActivityResultHandler() {

                    override fun handleResult(resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            // The directory creation is repeated once the capture activity
                            // returns.
                            val path = AvatarDirectory.getConversationDir(conversationId)
                            val file = File(path)
                            if (!file.exists()) {
                                file.mkdirs()
                            }
                            val filePath = AvatarDirectory.getConversationDir(conversationId) + "temp"
                            // What is reported is the content URI captured in this closure, not
                            // filePath; the info's two other string fields are left empty.
                            if (FileUtil2.isFileExists(filePath)) {
                                back(WMMediaPickerFileInfo(uri.toString(), "", "", WMMediaPickerFileType.IMAGE))
                            }
                        }
                    }
                })
            }
        }

    }
}
