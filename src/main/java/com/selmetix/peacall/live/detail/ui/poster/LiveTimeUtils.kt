package com.selmetix.peacall.live.detail.ui.poster

/**
 * A live's times as the posters read them.
 */
object LiveTimeUtils {

    /** A time in milliseconds; one given in seconds (below 10^11) is turned into milliseconds. */
    @JvmStatic
    fun toMillis(time: Long): Long = if (time in 1 until 100_000_000_000L) time * 1000 else time
}
