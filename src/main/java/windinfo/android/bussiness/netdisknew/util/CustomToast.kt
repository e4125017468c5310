package windinfo.android.bussiness.netdisknew.util

import android.view.WindowManager
import android.widget.FrameLayout

import com.selmetix.log.log1.Logger

/**
 * Both lookups below always return null after logging. Callers must handle the null.
 */
class CustomToast {
    companion object {
        @JvmStatic
        fun getContainer(toast: CustomToast?): FrameLayout? {
            return try {
                // No container is kept here, so the lookup always fails and is logged
                throw NullPointerException()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.CustomToast", e)
                null
            }
        }

        @JvmStatic
        fun getWindowManager(toast: CustomToast?): WindowManager? {
            return try {
                // No window manager is kept here, so the lookup always fails and is logged
                throw NullPointerException()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.netdisknew.util.CustomToast", e)
                null
            }
        }
    }
}
