package wind.wm.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.selmetix.util.permission.PermissionHelper as AppPermissionHelper

/**
 * The chat screens' form of the app's permission request (com.selmetix.util.permission.
 * PermissionHelper): asks for [PermissionType]s from any context inside an activity and answers
 * with a Boolean. Outside an activity the answer is false.
 */
object PermissionHelper {

    /** Asks for the permission if needed; [callback] gets whether it is granted. */
    fun requestPermission(context: Context, permissionType: PermissionType, callback: (Boolean) -> Unit) {
        val activity = context.findActivity()
        if (activity == null) {
            callback(false)
            return
        }
        AppPermissionHelper.requestPermission(activity, permissionType.permission, object : AppPermissionHelper.PermissionCallback {
            override fun onPermissionGot() = callback(true)
            override fun onPermissionDenied(permission: String?) = callback(false)
            override fun onPermissionDeniedAndNeverAskAgain() = callback(false)
        })
    }

    /** Runs [action] once the permission is granted; nothing when it is denied. */
    fun runWithPermission(context: Context, permissionType: PermissionType, action: () -> Unit) {
        requestPermission(context, permissionType) { granted -> if (granted) action() }
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
