package scanutil

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permission.PermissionUtils2

/**
 * The storage permission that reading a picture from the album needs. From Android 13 on the
 * picked picture is granted with the pick, and no permission is asked.
 */
object PermissionHelper {
    /** Granted. */
    const val GRANTED = 0
    /** Not needed on this Android version. */
    const val NOT_NEEDED = 1
    /** Not granted. */
    const val DENIED = 2

    private const val PREFS = "scan_permission"
    private const val KEY_ASKED = "storage_asked"

    fun checkPermission(context: Context): Int = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> NOT_NEEDED
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED -> GRANTED
        else -> DENIED
    }

    /** Asked before and the system will not show the request again. */
    fun isPermanentlyDenied(activity: Activity): Boolean =
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ASKED, false) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun requestPermission(activity: Activity, requestCode: Int) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ASKED, true).apply()
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
    }

    /** Opens this app's page in the system settings, where the permission can be given. */
    fun openSettings(context: Context) = PermissionUtils2.requestPermission(context)
}
