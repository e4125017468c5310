package com.selmetix.login.netspeed.model

/** Where a site stands in a speed test (SiteSpeedTester): not tested yet, being probed, reached or not. */
enum class TestStatus {
    IDLE,
    TESTING,
    SUCCESS,
    FAILED
}
