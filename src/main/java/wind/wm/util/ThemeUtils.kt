package wind.wm.util

import android.content.Context

/** ThemeUtil under the name and forms some chat screens use. */
object ThemeUtils {

    @JvmStatic
    fun resolveAttr(context: Context, attr: Int): Int = ThemeUtil.resolveResId(context, attr)

    @JvmStatic
    fun resolveResId(context: Context, attr: Int): Int = ThemeUtil.resolveResId(context, attr)

    /** The colour resource that the theme's colour attribute attr names, under the name the file tabs call. */
    @JvmStatic
    fun resolveColorRes(context: Context, attr: Int): Int = ThemeUtil.resolveResId(context, attr)

    /** The colour resource that the theme's colour attribute attr names (for ResourceUtils2.colorOf). */
    @JvmStatic
    fun getColor(context: Context, attr: Int): Int = ThemeUtil.resolveResId(context, attr)
}

/** ThemeUtils under the name some chat rows and settings pages import. */
typealias ThemeAttrUtils = ThemeUtils
