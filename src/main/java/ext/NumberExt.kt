package ext

/**
 * Number conversions that take a missing value as 0.
 */
object NumberExt {

    @JvmStatic
    fun toInt(value: Number?): Int = value?.toInt() ?: 0
}
