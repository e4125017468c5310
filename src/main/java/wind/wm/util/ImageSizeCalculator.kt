package wind.wm.util

import android.content.res.Resources

/**
 * The size (px) a picture or video preview takes in the chat: the picture's shape, its longer
 * side at most [MAX_SIDE_DP] and its shorter side at least [MIN_SIDE_DP] (a very long or very wide
 * picture is cut by the view's crop).
 */
object ImageSizeCalculator {

    private const val MAX_SIDE_DP = 150f
    private const val MIN_SIDE_DP = 60f

    /**
     * The preview size of the picture at [path] that is [width] x [height] px; the maximum square
     * when either side is unknown (0 or less).
     */
    @JvmStatic
    fun calculate(path: String?, width: Int, height: Int): Pair<Float, Float> {
        val density = Resources.getSystem().displayMetrics.density
        val max = MAX_SIDE_DP * density
        val min = MIN_SIDE_DP * density
        if (width <= 0 || height <= 0) return max to max
        return if (width >= height) {
            max to (max * height / width).coerceAtLeast(min)
        } else {
            (max * width / height).coerceAtLeast(min) to max
        }
    }
}
