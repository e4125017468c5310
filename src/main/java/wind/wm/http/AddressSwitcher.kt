package wind.wm.http

import com.selmetix.sky.ServerConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The HTTP file servers of the chat module and which one is in use. The addresses come from the
 * server list (ServerConfig, entry [SERVER_NAME], several addresses separated by "," or ";");
 * a transfer that fails moves on to the next one (switchToNextAddress). Each address keeps its
 * results, upload and download apart ([SpeedTest]), for the HTTP settings page. Every instance
 * shares the same addresses, choice and results.
 */
class AddressSwitcher {

    /** The address in use; "" while the server list names none. */
    val currentAddress: String
        @JvmName("currentAddressValue") get() = addresses.getOrNull(currentIndex) ?: ""

    fun currentAddress(): String = currentAddress

    fun getCurrentAddress(): String = currentAddress

    /** Every address of the list, in its order. */
    val serverAddresses: List<String>
        get() = ArrayList(addresses)

    /** Tries per request: one for each address, at least one. */
    fun getMaxRetryCount(): Int = maxOf(1, addresses.size)

    /** Moves to the next address of the list, back to the first after the last. */
    @Synchronized
    fun switchToNextAddress() {
        if (addresses.isNotEmpty()) {
            currentIndex = (currentIndex + 1) % addresses.size
        }
    }

    /** Makes [address] the one in use, if the list has it. */
    @Synchronized
    fun switchTo(address: String) {
        val index = addresses.indexOf(address)
        if (index >= 0) currentIndex = index
    }

    /** Reads the addresses from the server list again, keeping the current one if it is still there. */
    @Synchronized
    fun refresh() {
        val current = currentAddress
        val loaded = ServerConfig.getInstance().getServerAddress(SERVER_NAME)
            .split(',', ';')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        addresses.clear()
        addresses.addAll(loaded)
        currentIndex = addresses.indexOf(current).coerceAtLeast(0)
    }

    /** The results recorded for this address so far; null when there are none. */
    fun getSpeedTest(address: String): SpeedTest? = results[address]

    /** Records one request's outcome and how long it took. */
    fun recordResult(address: String, isUpload: Boolean, success: Boolean, durationMs: Long) {
        reportResult(address, isUpload, success, durationMs, 0L)
    }

    /** Records one request's outcome, how long it took and how many bytes it moved. */
    fun reportResult(address: String, isUpload: Boolean, success: Boolean, durationMs: Long, bytes: Long) {
        if (address.isEmpty()) return
        results.getOrPut(address) { SpeedTest() }.add(isUpload, success, durationMs, bytes)
    }

    /** The results of one address: success rate and average speed, upload and download apart. */
    class SpeedTest {
        private val uploads = Counts()
        private val downloads = Counts()

        @Synchronized
        fun add(isUpload: Boolean, success: Boolean, durationMs: Long, bytes: Long) {
            val counts = if (isUpload) uploads else downloads
            counts.total++
            if (success) {
                counts.succeeded++
                counts.bytes += bytes
                counts.millis += durationMs
            }
        }

        /** The share of successful requests, 0 to 1; 0 when none was made. */
        @Synchronized
        fun successRate(isUpload: Boolean): Float {
            val counts = if (isUpload) uploads else downloads
            return if (counts.total == 0) 0f else counts.succeeded.toFloat() / counts.total
        }

        /** The average speed of the successful requests in KB/s; 0 when none moved data. */
        @Synchronized
        fun averageSpeed(isUpload: Boolean): Float {
            val counts = if (isUpload) uploads else downloads
            return if (counts.millis <= 0L || counts.bytes <= 0L) 0f else counts.bytes.toFloat() / counts.millis / 1.024f
        }

        private class Counts {
            var total = 0
            var succeeded = 0
            var bytes = 0L
            var millis = 0L
        }
    }

    companion object {
        /** The server list's name of the chat module's HTTP file servers. */
        const val SERVER_NAME = "wmhttpserver"

        private val addresses = CopyOnWriteArrayList<String>()
        private val results = ConcurrentHashMap<String, SpeedTest>()

        @Volatile
        private var currentIndex = 0

        private val INSTANCE = AddressSwitcher()

        @JvmStatic
        fun getInstance(): AddressSwitcher = INSTANCE

        @JvmStatic
        fun instance(): AddressSwitcher = INSTANCE
    }
}
