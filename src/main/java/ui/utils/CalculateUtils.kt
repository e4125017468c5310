package ui.utils

import kotlin.math.abs

/** Picks the unit an amount is shown in: its scale and the unit's name. */
object CalculateUtils {

    /** The Chinese unit of an amount: 亿 from 100 million, 万 from ten thousand, else none (scale 1). */
    @JvmStatic
    fun getCNValueUnitPair(value: Double): Pair<Double, String> = when {
        abs(value) >= 1e8 -> Pair(1e8, "亿")
        abs(value) >= 1e4 -> Pair(1e4, "万")
        else -> Pair(1.0, "")
    }

    /** The English unit of an amount: B from a billion, M from a million, K from a thousand, else none (scale 1). */
    @JvmStatic
    fun getENValueUnitPair(value: Double): Pair<Double, String> = when {
        abs(value) >= 1e9 -> Pair(1e9, "B")
        abs(value) >= 1e6 -> Pair(1e6, "M")
        abs(value) >= 1e3 -> Pair(1e3, "K")
        else -> Pair(1.0, "")
    }

    /** The scale of a unit a report names (亿, 万, 千, 百万, B, M, K, with or without 元); 1 for any other. */
    @JvmStatic
    fun convertReportUnitToNumber(unit: String?): Long = when (unit?.trim()?.removeSuffix("元")?.uppercase()) {
        "B" -> 1_000_000_000L
        "亿" -> 100_000_000L
        "百万", "M" -> 1_000_000L
        "万" -> 10_000L
        "千", "K" -> 1_000L
        else -> 1L
    }
}
