package model

/** The outcome of a speed test: the fastest site that answered (null when none did), every site tested, and the counts. */
class SpeedTestResult(
    val bestSite: SpeedTestSite?,
    val sites: List<SpeedTestSite>,
    val successCount: Int,
    val failedCount: Int
)
