package hotvalue

import java.util.Locale

/**
 * A show's heat as the live lists print it: as it is below ten thousand, in 万 (ten thousands,
 * one decimal) from there, in 亿 (hundred millions) from a hundred million; "" for none (0 or less).
 */
object HotDegreeFormatter {

    @JvmStatic
    fun format(value: Long): String = when {
        value <= 0L -> ""
        value < 10_000L -> value.toString()
        value < 100_000_000L -> String.format(Locale.ROOT, "%.1f万", value / 10_000.0)
        else -> String.format(Locale.ROOT, "%.1f亿", value / 100_000_000.0)
    }
}
