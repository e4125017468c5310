package v7

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import theme.ThemeFont

/**
 * The app's theme as the news library reads it: named colours, fonts and pictures, and the
 * choice between a black-skin and a white-skin resource (a service found through AutoService; the
 * app's ko.ThemeResolver answers).
 */
interface ThemeProvider {
    val themeKey: String

    fun getNamedColor(colorName: String?): Int?

    fun getNamedColorOr(colorName: String?, defaultColor: Int): Int

    fun getNamedFontColor(fontName: String?, defaultColor: Int): Int

    fun getNamedFont(fontName: String?): ThemeFont

    fun getDrawable(resName: String?): Drawable?

    fun themedDrawableRes(blackResid: Int, whiteResid: Int): Int

    fun getScreenMetric(activity: Activity?): Int

    fun getThemedDrawable(res: Resources?, blackResid: Int, whiteResid: Int): Drawable?

    fun getThemedColorRes(res: Resources?, blackResid: Int, whiteResid: Int): Int

    fun resolveThemedColor(blackColor: Int, whiteColor: Int): Int

    fun applyThemeAttrs(context: Context?, attrs: AttributeSet?, view: View?): Boolean

    fun applyTextAttrs(context: Context?, attrs: AttributeSet?, view: TextView?): Boolean

    fun applyViewColors(view: View?, colorBlack: Int, colorwhite: Int)

    fun applyTextColors(txtView: TextView?, blackValue: Int, whiteValue: Int)
}
