package wind.wm.util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.res.StyleIds
import com.selmetix.init.config.CommonValue

/**
 * Resources of the chat (wm) screens: their theme by the app's style (skin), and the colours their
 * theme attributes give.
 */
object ResourceUtils2 {

    /** The same object, for callers that reach it as ResourceUtils2.instance. */
    val instance: ResourceUtils2
        get() = this

    /** The theme of the chat screens for the app's current style. */
    @JvmStatic
    fun getThemeId(): Int =
        if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) StyleIds.WMTheme_white else StyleIds.WMTheme_black

    /** The chat theme, applied over a host screen's theme by the chat pages. */
    @JvmStatic
    fun getStyle_theme(): Int = getThemeId()

    /** The same as [getThemeId], under the name the messenger module asks for its theme by. */
    @JvmStatic
    fun getDefaultThemeId(): Int = getThemeId()

    /** [blackRes] in the black style, [whiteRes] in the white one. */
    @JvmStatic
    fun select(blackRes: Int, whiteRes: Int): Int = theme.ThemeUtils.pickRes(blackRes, whiteRes)

    /**
     * The colour that the theme attribute attrId gives in context's theme; 0 when the theme does
     * not set it.
     */
    @JvmStatic
    fun getColor(context: Context, attrId: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attrId, value, true)) return 0
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /**
     * The drawable that the chat menus show for drawableId. Their icons have one form for both
     * styles, so this is drawableId itself.
     */
    @JvmStatic
    fun resolveDrawable(context: Context, drawableId: Int): Int = drawableId

    /** The resource id that the chat theme attribute attrId gives ([ThemeUtil.resolveResId]). */
    @JvmStatic
    fun getThemeResId(context: Context, attrId: Int): Int = ThemeUtil.resolveResId(context, attrId)

    /** The same as [getThemeResId], under the name the address book entries call. */
    @JvmStatic
    fun resolveResId(context: Context, attrId: Int): Int = ThemeUtil.resolveResId(context, attrId)

    /** The drawable of the app's style: [whiteRes] in the white style, [blackRes] in the black one. */
    @JvmStatic
    fun getThemeDrawable(whiteRes: Int, blackRes: Int): android.graphics.drawable.Drawable? =
        ContextCompat.getDrawable(com.blankj.utilcode.util.Utils.getApp(),
            if (CommonValue.styleType == CommonValue.StyleType.STYLE_WHITE) whiteRes else blackRes)

    /** The colour resource that the chat theme attribute attrId gives, as [getThemeResId]. */
    @JvmStatic
    fun getThemeColor(context: Context, attrId: Int): Int = ThemeUtil.resolveResId(context, attrId)

    /** The drawable that the theme attribute attrId gives (see [getDrawableCompat]). */
    @JvmStatic
    fun getDrawable(context: Context, attrId: Int): android.graphics.drawable.Drawable? =
        context.getDrawableCompat(attrId)
}
