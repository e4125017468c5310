package com.selmetix.login.netspeed

/**
 * Stand-in for the login module's speed test of the login servers. This build has no login
 * server to measure, so init starts nothing.
 */
object NetSpeedManager {
    fun init() {
    }
}
