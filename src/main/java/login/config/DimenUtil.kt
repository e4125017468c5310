package login.config

import app.config.NumberUtils2

/**
 * Sizes of the login pages.
 */
object DimenUtil {
    /** dp to pixels, with the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = NumberUtils2.dpToPx(dp.toFloat())

    /** A text size in sp for TextView.textSize; the login pages take their sizes as given. */
    @JvmStatic
    fun sp(sp: Int): Int = sp

    /** A text size in sp for TextView.setTextSize, for the bind page. */
    @JvmStatic
    fun fontSize(sp: Int): Float = sp(sp).toFloat()

    /** Same as sp, for the other login types' names. */
    @JvmStatic
    fun scaleTextSize(sp: Int): Int = sp(sp)

    /** Same as sp, for the callers that use this name. */
    @JvmStatic
    fun getTextSize(sp: Int): Int = sp(sp)
}
