package model

import com.selmetix.init.config.SkyServerBlock
import com.selmetix.login.netspeed.model.SpeedTestErrorCode
import com.selmetix.login.netspeed.model.TestStatus

/**
 * One site of the sky connection (its address) as a speed test (speedtest.SiteSpeedTester) measures
 * it: the latency of each round (samples; Long.MAX_VALUE for a failed round), their average once
 * the rounds are done, its status and the last failure's code and message.
 */
class SpeedTestSite(val name: String?, val address: SkyServerBlock) {
    var status: TestStatus = TestStatus.IDLE
    /** The average latency in ms of the answered rounds; -1 when none was answered. */
    var latency: Long = -1
    var currentRound: Int = 0
    val samples: MutableList<Long> = mutableListOf()
    var errorCode: SpeedTestErrorCode? = null
    var errorMessage: String? = null

    /** A site that answered in the test. */
    val isReachable: Boolean
        get() = status == TestStatus.SUCCESS

    /** Sets latency to the average of the answered rounds' samples (-1 when no round was answered). */
    fun updateAverage() {
        val answered = samples.filter { it >= 0 && it != Long.MAX_VALUE }
        latency = if (answered.isEmpty()) -1 else answered.sum() / answered.size
    }
}
