/*
 * Measures round-trip latency to a list of sites by opening a TCP connection to each one, sending
 * one request packet and timing the reply, repeated over several rounds. testSites hands the work
 * to a shared pool. There runRounds resets each site, submits one SpeedTestTask per site per
 * round, and waits on a latch until that round ends before starting the next. Each task calls
 * probeSite, which runs measureLatency and appends the latency to the site's samples. After the
 * last round, each site's average decides success or failure and the lowest-latency reachable site
 * is picked; every user callback is posted to the main thread.
 */
package speedtest

import android.os.Handler
import android.os.Looper
import com.selmetix.log.log1.LogHelper
import com.selmetix.login.netspeed.model.SpeedTestErrorCode
import com.selmetix.login.netspeed.model.TestStatus
import com.selmetix.sky.SkyLogInfo
import com.selmetix.sky.api.data.MiddlewareResourceIds
import com.selmetix.sky.api.data.SerialNumberGenerator
import com.selmetix.sky.api.data.SkyPacket
import com.selmetix.sky.api.data.SkyRequestMessage
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import sky.SkyConnection
import sky.TcpConnection
import model.SpeedTestResult
import model.SpeedTestSite
import listener.MessageListener

/**
 * Site speed test tool
 * 
 * Uses thread pool to concurrently test multiple sites, with support for:
 * - Multiple test rounds and progress feedback
 * - Timeout control and error handling  
 * - Result statistics and optimal site selection
 */
object SiteSpeedTester {

    /** Thread pool */
    private val executor: ExecutorService = Executors.newFixedThreadPool(8)

    /** Main thread Handler for callbacks */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Test round count */
    private const val TEST_ROUNDS = 3

    /** Test timeout (milliseconds) */
    private const val TEST_TIMEOUT = 5000L

    /**
     * Batch test multiple sites
     * 
     * @param sites List of sites to test
     * @param onRoundStart Round start callback, passes current round and total rounds
     * @param onProgress Single site complete progress callback (UI thread)
     * @param onComplete Test complete callback (UI thread)
     */
    fun testSites(
        sites: List<SpeedTestSite>,
        onRoundStart: (round: Int, totalRounds: Int) -> Unit,
        onProgress: (site: SpeedTestSite, completed: Int, total: Int, round: Int) -> Unit,
        onComplete: (SpeedTestResult) -> Unit
    ) {
        // An empty list never touches the pool but still reports completion, with no best site and
        // zero counts, so the caller still receives onComplete.
        if (sites.isEmpty()) {
            LogHelper.w(TAG, "站点列表为空，无法进行测速")
            mainHandler.post { onComplete(SpeedTestResult(null, emptyList(), 0, 0)) }
            return
        }

        LogHelper.i(TAG, "开始批量测速 - 站点数: ${sites.size}, 测试轮数: $TEST_ROUNDS")
        // runRounds waits on latches and sleeps between rounds, so it runs on a pool thread
        // instead of the calling thread; the probe tasks it submits share the same eight-thread
        // pool.
        executor.execute { runRounds(sites, onRoundStart, onProgress, onComplete) }
    }

    private fun runRounds(
        sites: List<SpeedTestSite>,
        onRoundStart: (round: Int, totalRounds: Int) -> Unit,
        onProgress: (site: SpeedTestSite, completed: Int, total: Int, round: Int) -> Unit,
        onComplete: (SpeedTestResult) -> Unit
    ) {
        // Reset all sites state
        sites.forEach { site ->
            site.status = TestStatus.IDLE
            // -1 marks a site with no measurement yet; clearing samples keeps values from an
            // earlier call out of this run's averages.
            site.latency = -1
            site.currentRound = 0
            site.samples.clear()
        }

        // Execute tests in rounds
        for (currentRound in 1..TEST_ROUNDS) {
            LogHelper.i(TAG, "========== 第 $currentRound/$TEST_ROUNDS 轮测试开始 ==========")
            mainHandler.post { onRoundStart(currentRound, TEST_ROUNDS) }

            // The count is one per site, and each probeSite counts down in its finally block, so
            // the await below returns once every site has finished this round, even when a probe
            // threw.
            val countDownLatch = CountDownLatch(sites.size)
            // This counter is shared by all tasks of one round and created fresh each round, so
            // progress counts restart at 1 every round; probeSite increments it under a lock on
            // the tester object.
            val completedCount = Ref.IntRef()

            for (site in sites) {
                executor.execute(
                    SpeedTestTask(
                        site = site,
                        round = currentRound,
                        tester = this,
                        latch = countDownLatch,
                        completed = completedCount,
                        onProgress = onProgress,
                        sites = sites
                    )
                )
            }

            // Rounds never overlap: the next round's tasks are only submitted after every task of
            // this round has counted down.
            countDownLatch.await()
            LogHelper.i(TAG, "第 $currentRound/$TEST_ROUNDS 轮测试完成")

            if (currentRound < TEST_ROUNDS) {
                LogHelper.d(TAG, "等待 500ms 后开始下一轮")
                // The pause separates consecutive rounds and is skipped after the last one.
                Thread.sleep(500)
            }
        }

        // Calculate final statistics
        LogHelper.i(TAG, "所有轮次测试完成，开始统计结果")

        for (site in sites) {
            // updateAverage belongs to SpeedTestSite; the site counts as successful only if the
            // resulting latency is non-negative and not Long.MAX_VALUE, which is the latency every
            // failed probe records.
            site.updateAverage()
            site.status = if (site.latency >= 0 && site.latency != Long.MAX_VALUE) {
                TestStatus.SUCCESS
            } else {
                TestStatus.FAILED
            }

            val statusText = if (site.status == TestStatus.SUCCESS) "成功" else "失败"
            LogHelper.d(TAG, "站点: ${site.name}, 状态: $statusText, 平均延迟: ${site.latency}ms")
        }

        // Each site is either SUCCESS or not, so the two counts always add up to sites.size.
        val successCount = sites.count { it.status == TestStatus.SUCCESS }
        val failedCount = sites.count { it.status != TestStatus.SUCCESS }

        // Only sites whose isReachable is true compete, and the lowest latency wins; on a tie, for
        // example two sites at 40 ms, minByOrNull keeps the one earlier in the list, and it
        // returns null when no site qualifies.
        val bestSite = sites
            .filter { it.isReachable }
            .minByOrNull { it.latency }

        if (bestSite != null) {
            LogHelper.i(TAG, "最佳站点: ${bestSite.name}, 延迟: ${bestSite.latency}ms")
        } else {
            LogHelper.w(TAG, "未找到成功的站点")
        }

        LogHelper.i(TAG, "测速完成 - 成功: $successCount, 失败: $failedCount")

        val result = SpeedTestResult(bestSite, sites, successCount, failedCount)
        // The result is built on the pool thread but delivered on the main thread, like the other
        // callbacks.
        mainHandler.post { onComplete(result) }
    }

    /**
     * Probes one site for one round on a pool thread. A failed measurement is stored as a sample
     * plus error code and message, while an exception thrown here adds a Long.MAX_VALUE sample and
     * posts no progress. The latch is counted down in finally on every path, which runRounds needs
     * in order to finish the round.
     */
    fun probeSite(
        site: SpeedTestSite,
        round: Int,
        tester: SiteSpeedTester,
        latch: CountDownLatch,
        completed: Ref.IntRef,
        onProgress: (site: SpeedTestSite, completed: Int, total: Int, round: Int) -> Unit,
        sites: List<SpeedTestSite>
    ) {
        try {
            site.status = TestStatus.TESTING
            site.currentRound = round

            val result = measureLatency(site)
            // Failed probes return Long.MAX_VALUE as their latency, and that value is stored in
            // samples like any measured one.
            site.samples.add(result.latency)

            // Error fields are only written on failure and are not reset here or in the reset step
            // of runRounds.
            if (!result.success) {
                site.errorCode = result.errorCode
                site.errorMessage = result.message
            }

            // Incrementing and reading under one lock gives each task its own count; done is
            // copied to a local because the posted lambda runs later, after other tasks may have
            // incremented again.
            synchronized(tester) {
                completed.element++
                val done = completed.element
                mainHandler.post { onProgress(site, done, sites.size, round) }
            }
        } catch (e: Exception) {
            // Even an unexpected exception leaves a failing sample for this round.
            site.samples.add(Long.MAX_VALUE)
        } finally {
            latch.countDown()
        }
    }

    /**
     * Returns true for a non-null string that contains neither "com" nor "cn" as a plain substring
     * anywhere; null gives false.
     */
    fun isOverseasHost(ip: String?): Boolean {
        return ip != null && !ip.contains("com") && !ip.contains("cn")
    }

    /**
     * Measure single site latency
     * 
     * Establishes a connection and sends a test packet to measure response latency
     * 
     * @param site Site to test
     * @return Probe result containing success status, latency, and error info
     */
    fun measureLatency(site: SpeedTestSite): ProbeResult {
        // startTime is taken before connecting, so the measured latency covers connecting,
        // building and sending the packet as well as the reply.
        val startTime = System.currentTimeMillis()
        // The listener counts this latch down on a message or on a disconnect; gotResponse tells
        // the two cases apart after the wait.
        val latch = CountDownLatch(1)
        // Long.MAX_VALUE stays in place unless a message arrives.
        val latency = AtomicLong(Long.MAX_VALUE)
        val gotResponse = AtomicBoolean(false)
        val siteName = site.name ?: "Unknown"

        LogHelper.i(TAG, "开始测速 - 站点: $siteName, 地址: ${site.address.ip}:${site.address.port}")

        var connection: TcpConnection? = null
        try {
            // Create NetSpeedTest dedicated connection
            connection = TcpConnection("NetSpeedTest", ProbeListener(startTime, latency, gotResponse, latch, siteName))

            LogHelper.d(TAG, "正在连接 - 站点: $siteName, 地址: ${site.address.ip}:${site.address.port}")

            // Any non-zero result code counts as a connection failure; the finally block still
            // terminates the connection.
            val connectResult = connection.connect(site.address.ip, site.address.port)
            if (connectResult != 0) {
                LogHelper.e(TAG, "连接失败 - 站点: $siteName, 结果码: $connectResult")
                return ProbeResult(false, Long.MAX_VALUE, SpeedTestErrorCode.CONNECTION_FAILED)
            }

            LogHelper.d(TAG, "连接成功 - 站点: $siteName")
            LogHelper.d(TAG, "发送测速请求 - 站点: $siteName")

            // Build request packet
            val requestMessage = SkyRequestMessage(
                10485922,
                162,
                ByteArray(200),
                SkyLogInfo("网速测试")
            )

            requestMessage.doMakeRequest()
            // Each request gets the next serial number from the shared generator before the packet
            // is serialized.
            requestMessage.skyHeader.serialNum = SerialNumberGenerator.getInstance().next()

            val packet = SkyPacket(requestMessage)
            packet.serialize()

            // Send test packet
            val sent = connection.send(packet)
            if (!sent) {
                LogHelper.e(TAG, "发送消息失败 - 站点: $siteName")
                return ProbeResult(false, Long.MAX_VALUE, SpeedTestErrorCode.SEND_FAILED)
            }

            LogHelper.d(TAG, "等待响应 - 站点: $siteName, 超时时间: ${TEST_TIMEOUT}ms")

            // Wait for response (with timeout)
            val received = latch.await(TEST_TIMEOUT, TimeUnit.MILLISECONDS) && gotResponse.get()

            if (received) {
                val actualLatency = latency.get()

                // Check if latency is unusual
                if (actualLatency > 5000) {
                    LogHelper.w(TAG, "延迟过高 - 站点: $siteName, 延迟: ${actualLatency}ms")
                    return ProbeResult(false, Long.MAX_VALUE, SpeedTestErrorCode.LATENCY_HIGH)
                }

                LogHelper.i(TAG, "测速成功 - 站点: $siteName, 延迟: ${actualLatency}ms")
                return ProbeResult(true, actualLatency, null)
            } else {
                LogHelper.w(TAG, "响应超时 - 站点: $siteName, 已接收: ${gotResponse.get()}")
                return ProbeResult(false, Long.MAX_VALUE, SpeedTestErrorCode.TIMEOUT)
            }

        } catch (e: TimeoutException) {
            LogHelper.e(TAG, "连接超时异常 - 站点: $siteName, 异常: ${e.message}")
            // Every failure path returns Long.MAX_VALUE as latency; only the generic branch below
            // also passes the exception message.
            return ProbeResult(false, Long.MAX_VALUE, SpeedTestErrorCode.CONNECTION_TIMEOUT)
        } catch (e: Exception) {
            LogHelper.e(TAG, "测速异常 - 站点: $siteName, 异常: ${e.javaClass.simpleName}, 消息: ${e.message}")
            return ProbeResult(false, Long.MAX_VALUE, SpeedTestErrorCode.UNKNOWN_ERROR, e.message)
        } finally {
            // This runs on every exit, including the early returns. Errors from terminate are only
            // logged, so they do not replace the result being returned.
            try {
                connection?.terminate()
                LogHelper.d(TAG, "连接已关闭 - 站点: $siteName")
            } catch (e: Exception) {
                LogHelper.w(TAG, "关闭连接异常 - 站点: $siteName, 异常: ${e.message}")
            }
        }
    }

    /**
     * Message listener for speed test
     * 
     * Listens for server response and records latency
     */
    private class ProbeListener(
        private val startTime: Long,
        private val latency: AtomicLong,
        private val received: AtomicBoolean,
        private val latch: CountDownLatch,
        private val siteName: String
    ) : MessageListener {
        
        override fun onMessage(event: MiddlewareResourceIds) {
            val endTime = System.currentTimeMillis()
            // Latency is measured from the startTime captured in measureLatency; a later message
            // would overwrite it, while counting down a latch of one again has no effect.
            val measuredLatency = endTime - startTime
            latency.set(measuredLatency)
            received.set(true)
            latch.countDown()
            LogHelper.d(TAG, "收到响应 - 站点: $siteName, 延迟: ${measuredLatency}ms")
        }

        override fun onDisconnect(connect: SkyConnection) {
            LogHelper.w(TAG, "连接断开 - 站点: $siteName")
            // The waiting thread is released without received being set, which measureLatency
            // reads as a timeout.
            latch.countDown()
        }
    }

    private const val TAG = "SiteSpeedTester"
}
