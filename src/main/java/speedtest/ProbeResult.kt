package speedtest

import com.selmetix.login.netspeed.model.SpeedTestErrorCode

/** One probe of a site (SiteSpeedTester.measureLatency): whether it answered, in how many ms, or why not. */
class ProbeResult(
    val success: Boolean,
    val latency: Long,
    val errorCode: SpeedTestErrorCode?,
    val message: String? = null
)
