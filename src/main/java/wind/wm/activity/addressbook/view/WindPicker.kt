/*
 * Takes a photo with the system camera for a caller that waits on a single-Uri or Uri-array
 * callback, and answers that callback with the photo's content Uri. openPicker stores the
 * callbacks and the image directory, then asks for camera permission (plus storage permissions up
 * to API 28) through OpenCameraListener. On grant, createPhotoUri makes a timestamped FileProvider
 * Uri and the capture intent is started for result. The result handler gives photoUri to the array
 * callback if it is set, otherwise to the single one, then drops both. Denial, a failed result or
 * an exception answers each pending callback with null. All state sits in the object's fields, so
 * a second openPicker before the result arrives replaces the stored callbacks.
 */
package wind.wm.activity.addressbook.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.ValueCallback
import android.widget.Toast
import androidx.core.content.FileProvider
import app.config.ResourceUtils2
import app.config.ToastUtils2
import app.res.StringRes2
import com.selmetix.log.log1.Logger
import com.selmetix.util.WindFileUtil
import com.selmetix.util.permission.PermissionHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import launcher.ActivityLauncher
import launcher.ActivityResultHandler

object WindPicker {

    /**
     * Refreshed on every openPicker; an empty value stops the pick before any callback is stored.
     */
    private var authority: String = ""

    private var cameraDir: String? = null
    /**
     * Cleared at the start of createPhotoUri and read by the result handler, which treats null as
     * a failed capture.
     */
    private var photoUri: Uri? = null

    private var filePathCallback: ValueCallback<Uri>? = null
    private var filePathCallbacks: ValueCallback<Array<Uri>>? = null

    private fun createPhotoUri(context: Context): Uri? {
        // Returning null leaves EXTRA_OUTPUT null and photoUri cleared.
        photoUri = null
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            return null
        }
        if (TextUtils.isEmpty(cameraDir)) {
            return null
        }
        val dir = File(cameraDir!!)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The stamp has second resolution and 14 digits, so two captures within the same second
        // get the same file name.
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val fileName = "app_camera_$timeStamp.jpg"

        // Plain concatenation relies on cameraDir ending in a slash, as the value from getImageDir
        // does.
        val photo = File(cameraDir + fileName)

        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for authority.
        photoUri = FileProvider.getUriForFile(context, authority, photo)
        return photoUri
    }

    private fun getImageDir(): String? {
        return WindFileUtil.getRootDir().path + "/images/"
    }

    /**
     * Answers with null before dropping the reference, so the holder learns the pick ended and is
     * answered only once.
     */
    private fun clearFilePathCallback() {
        if (filePathCallback != null) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    private fun clearFilePathCallbacks() {
        if (filePathCallbacks != null) {
            filePathCallbacks?.onReceiveValue(null)
            filePathCallbacks = null
        }
    }

    private fun clearCallbacks() {
        clearFilePathCallback()
        clearFilePathCallbacks()
    }

    /**
     * With a null context or an empty authority it returns without storing or answering the given
     * callbacks.
     */
    fun openPicker(mContext: Context?, valueCallback: ValueCallback<Uri>?,valueFileCallback: ValueCallback<Array<Uri>>?) {
        authority = WindFileUtil.getDefaultProviderAuthority()
        if (mContext == null || TextUtils.isEmpty(authority)) {
            return
        }
        filePathCallback = valueCallback
        filePathCallbacks = valueFileCallback
        cameraDir = getImageDir()
        openCamera(mContext)
    }

    private fun openCamera(mContext: Context) {
        // Up to API 28 the storage permissions are requested together with the camera; on later
        // versions only CAMERA is requested.
        PermissionHelper.requestPermissions(mContext,
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                arrayOf(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            else arrayOf(android.Manifest.permission.CAMERA),OpenCameraListener(mContext),
            ResourceUtils2.getString(StringRes2.permission_rationale_ask_again_temp))
    }

    fun setFilePathCallback(valueCallback: ValueCallback<Uri>?) {
        filePathCallback = valueCallback
    }

    fun setFilePathCallbacks(valueCallback: ValueCallback<Array<Uri>>?) {
        filePathCallbacks = valueCallback
    }

    fun getFilePathCallback(): ValueCallback<Uri>? {
        return filePathCallback
    }

    fun getFilePathCallbacks(): ValueCallback<Array<Uri>>? {
        return filePathCallbacks
    }

    class OpenCameraListener(private val context:Context): PermissionHelper.PermissionCallback {

        override fun onPermissionDenied(permission: String) {
            Logger.getInstance().writeLog("WindPicker", "take photo permission denied")
            WindPicker.clearCallbacks()
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.webshelL_permission_rationale_camera_storage_temp),
                Toast.LENGTH_LONG)
        }

        override fun onPermissionDeniedAndNeverAskAgain() {
            Logger.getInstance().writeLog("WindPicker", "take photo permission denied")
            WindPicker.clearCallbacks()
            ToastUtils2.show(ResourceUtils2.getString(StringRes2.webshelL_permission_rationale_camera_storage_temp),
                Toast.LENGTH_LONG)
        }

        override fun onPermissionGot() {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // createPhotoUri can return null; then no output file is set, and the handler later
            // sees a null photoUri and answers with null.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, WindPicker.createPhotoUri(context))
            intent.putExtra("autofocus", true)
            // Lets the camera app read and write the FileProvider Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            Logger.getInstance().writeLog("WindPicker", "take photo params:$intent")
            ActivityLauncher.getInstance().startForResult(context, intent, object:ActivityResultHandler(){
                override fun handleResult(resultCode: Int, data: Intent?) {
                    // Nothing is reported when both callbacks are null.
                    if((WindPicker.getFilePathCallback() == null) && (WindPicker.getFilePathCallbacks() == null)){
                        return
                    }
                    try {
                        // Success is judged by photoUri rather than data, since with EXTRA_OUTPUT
                        // the camera writes its image into that Uri.
                        if (resultCode == Activity.RESULT_OK
                            && WindPicker.photoUri != null
                            && !TextUtils.isEmpty(WindPicker.photoUri!!.path)) {
                            Logger.getInstance().writeLog("WindPicker", "take photo ok")
                            when{
                                // The array callback takes precedence; if the single callback is
                                // also set, the lines below drop it without calling it.
                                WindPicker.getFilePathCallbacks() != null -> {
                                    WindPicker.getFilePathCallbacks()!!.onReceiveValue(arrayOf(WindPicker.photoUri!!))
                                }
                                WindPicker.getFilePathCallback() != null -> {
                                    WindPicker.getFilePathCallback()!!.onReceiveValue(WindPicker.photoUri)
                                }
                                else -> WindPicker.clearCallbacks()
                            }
                            // Nulled directly rather than through clearCallbacks, which would call
                            // the callback that was just answered a second time, with null.
                            WindPicker.setFilePathCallback(null)
                            WindPicker.setFilePathCallbacks(null)
                        } else {
                            Logger.getInstance().writeLog("WindPicker", "take photo not ok:resultCode:$resultCode")
                            WindPicker.clearCallbacks()
                        }
                    } catch (e: Exception) {
                        Logger.getInstance().writeLog("WindPicker", "take photo exception: $e")
                        WindPicker.clearCallbacks()
                    }
                }
            })
        }
    }

}
