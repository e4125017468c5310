package timeutil

/**
 * Times of a recording as texts: "H:mm:ss" or "mm:ss" to seconds and back.
 */
object TimeFormat {

    /** Seconds of a "H:mm:ss", "mm:ss" or "ss" text; 0 for none or one that is not a time. */
    @JvmStatic
    fun toSeconds(time: String?): Int {
        if (time.isNullOrBlank()) return 0
        var seconds = 0
        for (part in time.trim().split(":")) {
            val value = part.trim().toIntOrNull() ?: return 0
            seconds = seconds * 60 + value
        }
        return seconds
    }

    /** The text written as "HH:mm:ss" (a "mm:ss" text gets "00:" before it); one that is not a time stays as it is. */
    @JvmStatic
    fun normalize(time: String?): String {
        if (time.isNullOrBlank()) return time ?: ""
        val parts = time.trim().split(":")
        if (parts.any { it.trim().toIntOrNull() == null } || parts.size > 3) return time
        return formatDuration(toSeconds(time) * 1000L, true)
    }

    /** A duration in milliseconds as "HH:mm:ss", or as "mm:ss" when under an hour and withHours is false. */
    @JvmStatic
    fun formatDuration(millis: Long, withHours: Boolean): String {
        val total = (if (millis < 0) 0 else millis) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (withHours || h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
