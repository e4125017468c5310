package com.selmetix.login.netspeed.model

/** Why a site's probe in a speed test (SiteSpeedTester) failed. */
enum class SpeedTestErrorCode {
    /** The site's socket could not be opened. */
    CONNECTION_FAILED,
    /** Opening the socket timed out. */
    CONNECTION_TIMEOUT,
    /** The test packet could not be written. */
    SEND_FAILED,
    /** No answer came within the test's time-out, or the connection dropped first. */
    TIMEOUT,
    /** The answer came, but later than a usable site would answer. */
    LATENCY_HIGH,
    /** Anything else went wrong (the message tells what). */
    UNKNOWN_ERROR
}
