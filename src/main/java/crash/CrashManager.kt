package crash

import android.content.Context
import android.content.pm.ApplicationInfo
import com.selmetix.log.log1.Logger
import com.tencent.tinker.entry.ApplicationLike

/**
 * The app's crash reporting. The maker's crash report server is not part of this build, so no
 * report is sent: crashes go to the app's log (CrashHandler). It knows whether the app is a debug
 * build, which the app's crash rules depend on.
 */
object CrashManager {
    @Volatile
    private var debugMode = false

    fun init(context: Context, applicationLike: ApplicationLike?) {
        debugMode = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        Logger.getInstance().writeLog("CrashManager", "crash reports kept in the log, debug=$debugMode")
    }

    fun isDebugMode(): Boolean = debugMode
}
