package wind.wm.util

import android.content.Context
import android.util.TypedValue

/**
 * Theme attributes of the chat screens. An attribute that the context's theme does not set (a chat
 * page hosted in another screen) is looked up in the chat theme of the app's current style.
 */
object ThemeUtil {

    /** The resource id (drawable, colour ...) that the attribute names; 0 when no theme sets it. */
    @JvmStatic
    fun resolveResId(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
            return value.resourceId
        }
        val chatTheme = context.resources.newTheme()
        chatTheme.applyStyle(ResourceUtils2.getThemeId(), true)
        return if (chatTheme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }

    /** The same as [resolveResId], under the name the text row calls. */
    @JvmStatic
    fun getResId(context: Context, attr: Int): Int = resolveResId(context, attr)
}

/** The resource id that the theme attribute names (ThemeUtil.resolveResId), as the input bar calls it. */
fun resolveRes(context: Context, attr: Int): Int = ThemeUtil.resolveResId(context, attr)
