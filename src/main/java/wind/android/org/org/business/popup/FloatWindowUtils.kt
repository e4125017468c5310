package wind.android.org.org.business.popup

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings

/**
 * Checks for the floating pop-up window of the user's pop-up stocks.
 */
object FloatWindowUtils {
    /** Whether a service of this app whose class's simple name is serviceName is running. */
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return manager.getRunningServices(Int.MAX_VALUE).orEmpty().any {
            it.service.packageName == context.packageName && it.service.className.substringAfterLast('.') == serviceName
        }
    }

    /** Whether the user allowed the app to draw over other apps. */
    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)
}
