package login.config

import app.config.NumberUtils2

/**
 * Sizes of the login pages.
 */
object DimenUtil {
    /** dp to pixels, with the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = NumberUtils2.dpToPx(dp.toFloat())
}
