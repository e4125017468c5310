/*
 * Checks whether IPv6 works by resolving fixed probe hosts to a non-loopback IPv6 address and
 * opening a TCP connection to port 443, and caches the answer in companion state.
 * checkIpv6Available is the entry point. On the main thread, or within three seconds of the last
 * check, it returns the cached flag. Otherwise it races the probes through isAnyHostReachable and
 * stores the outcome. The flag starts as true, so callers treat IPv6 as available until a check
 * says otherwise.
 */
package sky.network.ipv6

import android.os.Looper
import android.os.SystemClock
import app.login2.LoginTrace
import com.selmetix.log.log1.Logger
import com.selmetix.sky.utils.ExceptionUtils
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class Ipv6Detector {
    companion object Ipv6Checker {
        /**
         * Wall-clock millis of the last finished check; zero makes the next off-main-thread call
         * probe again.
         */
        private var lastCheckTime: Long = 0L
        private val cacheDuration: Long = 3000   // 缓存结果3秒
        private var available = true

        fun isAvailable(): Boolean {
            return available
        }

        fun setAvailable(available: Boolean) {
            this.available = available
        }

        fun resetCache() {
            // 重置ipv6检测时间间隔，下次启动检测重新检测
            lastCheckTime = 0L
        }

        /**
         * Returns true as soon as any host connects; gives false when every probe fails, the
         * overall timeout in ms passes, or the wait is interrupted.
         */
        fun isAnyHostReachable(timeout: Int): Boolean {
            val hosts = listOf("ipv6check1.example", "ipv6check2.example")
            // One thread per host lets the probes run in parallel. invokeAny returns the first
            // probe that completes without throwing; an unreachable host throws, so only true wins.
            val executor = Executors.newFixedThreadPool(hosts.size)
            try {
                val callables: MutableList<Callable<Boolean>> = ArrayList()
                for (host in hosts) {
                    callables.add(Callable<Boolean> {
                        if (checkHostReachable(host, timeout)) true else throw IllegalStateException(host)
                    })
                }
                return executor.invokeAny(callables, timeout.toLong(), TimeUnit.MILLISECONDS)
            } catch (ex: java.lang.Exception) {
                LoginTrace.logInfo("[站点管理]-IPv6连通性检测异常:" + ExceptionUtils.toString(ex, 5))
            } finally {
                // invokeAny cancels the unfinished probes before returning, and shutdown then
                // stops the pool from taking new tasks.
                executor.shutdown()
            }
            return false
        }

        /**
         * Gives false when the name has no non-loopback IPv6 address or the connect fails or times
         * out; a resolution error is also logged before giving false.
         */
        fun checkHostReachable(host: String, timeout: Int): Boolean {
            return try {
                val addresses = InetAddress.getAllByName(host)
                val inet6Address =
                    addresses.firstOrNull { it is Inet6Address && !it.isLoopbackAddress }
                if (inet6Address == null) {
                    return false
                }
                try {
                    Socket().use { socket ->
                        socket.connect(InetSocketAddress(inet6Address, 443), timeout)
                        true
                    }
                } catch (e: Exception) {
                    false
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                LoginTrace.logInfo("[站点管理]-IPv6连通性检测异常:" + ExceptionUtils.toString(ex, 5))
                false
            }
        }

        /**
         * Synchronized, so a concurrent caller waits and then, inside the three-second window,
         * reuses the freshly cached flag instead of probing again.
         */
        @Synchronized
        fun checkIpv6Available(timeout: Int): Boolean {
            // 主线程不执行IPV6可用性检测
            if (Looper.myLooper() == Looper.getMainLooper()) {
                LoginTrace.logInfo("[站点管理]-IPV6检测: 禁止主线程检测ipv6是否可用，使用缓存结果")
                return isAvailable()
            }

            // elapsedRealtime only timestamps the step log; the cache window uses wall-clock time.
            val ipv6DetectStartTime = SystemClock.elapsedRealtime()
            val currentTime = System.currentTimeMillis()
            // For example, if a check finished at 10000 ms, a call at 12500 ms reuses the flag,
            // while a call at 13000 ms probes again.
            if (currentTime - lastCheckTime < cacheDuration) {
                val availableCache = isAvailable()
                return isAvailable()
            }
            try {
                val isIpv6Available: Boolean = isAnyHostReachable(timeout)
                lastCheckTime = System.currentTimeMillis()
                setAvailable(isIpv6Available)
            } catch (e: Exception) {
                Logger.getInstance().printStackTrace(e)
                // Stamping the time even on failure keeps the old flag for three more seconds
                // rather than retrying at once.
                lastCheckTime = System.currentTimeMillis()
            }
            LoginTrace.recordStep("站点管理", "IPV6检测-ipv6可用=" + isAvailable(), ipv6DetectStartTime)
            return isAvailable()
        }
    }
}
