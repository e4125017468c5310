package wind.wm.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Drawables of the chat (wm) screens: the one a theme attribute of their theme gives, and plain
 * rounded backgrounds in the colour of the app's style. Also reached as DrawableUtil and
 * WMDrawableUtil.
 */
object DrawableUtils {

    /** The drawable that the theme attribute attrId gives in context's theme; null when unset. */
    @JvmStatic
    fun getDrawable(context: Context, attrId: Int): Drawable? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attrId, value, true) || value.resourceId == 0) return null
        return ContextCompat.getDrawable(context, value.resourceId)
    }

    /** A rounded rectangle in lightRes (white style) or darkRes (black style). */
    @JvmStatic
    fun createBackground(lightRes: Int, darkRes: Int, cornerRadius: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cornerRadius.toFloat()
            setColor(app.config.ResourceUtils2.getStyleColor(darkRes, lightRes))
        }
}

/** The same object under the name the online service page uses. */
typealias DrawableUtil = DrawableUtils

/** The same object under the name the group member list uses. */
typealias WMDrawableUtil = DrawableUtils

/**
 * The drawable that the chat theme attribute attrId gives for this context (the chat theme of the
 * app's style when this context's theme does not set it); null when neither sets it.
 */
fun Context.getDrawableCompat(attrId: Int): Drawable? {
    val resId = ThemeUtil.resolveResId(this, attrId)
    return if (resId != 0) ContextCompat.getDrawable(this, resId) else null
}
