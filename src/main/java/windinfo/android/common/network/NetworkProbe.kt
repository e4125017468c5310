package windinfo.android.common.network

import app.config.ThreadUtil
import com.blankj.utilcode.util.NetworkUtils

/**
 * Checks after login whether the phone has a working connection. The check runs on a worker
 * thread; the listener, when given, hears the result there.
 */
object NetworkProbe {
    @Volatile
    var lastConnected = false
        private set

    fun start(listener: ((Boolean) -> Unit)?) {
        ThreadUtil.execute {
            val connected = try {
                NetworkUtils.isConnected()
            } catch (e: RuntimeException) {
                false
            }
            lastConnected = connected
            listener?.invoke(connected)
        }
    }
}
