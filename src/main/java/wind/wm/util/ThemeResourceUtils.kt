package wind.wm.util

import android.content.Context

/** The resource that a theme attribute of the chat's theme points to (a colour's id). */
object ThemeResourceUtils {

    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = ThemeUtil.resolveResId(context, attr)
}
