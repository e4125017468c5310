/*
 * Holds the arguments of one probeSite call so the call can be queued on the executor; run
 * forwards all of them unchanged, including the latch and counter shared by its round.
 */
package speedtest

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import model.SpeedTestSite

// Thread pool task that probes one site for one round
internal class SpeedTestTask(
    private val site: SpeedTestSite,
    private val round: Int,
    private val tester: SiteSpeedTester,
    private val latch: CountDownLatch,
    private val completed: Ref.IntRef,
    private val onProgress: (site: SpeedTestSite, completed: Int, total: Int, round: Int) -> Unit,
    private val sites: List<SpeedTestSite>
) : Runnable {
    override fun run() {
        SiteSpeedTester.probeSite(site, round, tester, latch, completed, onProgress, sites)
    }
}
