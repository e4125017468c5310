/*
 * Implements ThemeProvider by passing each call unchanged to ThemeColors, ThemeUtils, UIScreen or
 * ToolBarCache, and is registered with AutoService so ServiceLoader can find it. Lookups by name,
 * such as colors, fonts, drawables and view attributes, go to ThemeColors. Calls that take a black
 * and a white variant go to ThemeUtils, which decides which variant applies. The class holds no
 * state, so its results depend only on those helpers.
 */
package ko

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.auto.service.AutoService
import com.selmetix.base.cache.ToolBarCache
import com.selmetix.init.config.UIScreen
import theme.ThemeColors
import theme.ThemeFont
import v7.ThemeProvider
import v7.ThemeUtils

/**
 * Theme specified provider with this framework.
 */
@AutoService(ThemeProvider::class)
class ThemeResolver : ThemeProvider {

    /**
     * Read on every access, so a theme key stored later in ToolBarCache takes effect without
     * creating a new provider.
     */
    override val themeKey: String
        get() = ToolBarCache.themeKey

    /**
     * The nullable result from ThemeColors is passed through as it is; getNamedColorOr is the
     * version that takes a fallback color.
     */
    override fun getNamedColor(colorName: String?): Int? {
        return ThemeColors.getColor(colorName)
    }

    override fun getNamedColorOr(colorName: String?, defaultColor: Int): Int {
        return ThemeColors.getColorOrDefault(colorName, defaultColor)
    }

    /**
     * The default color is passed on to ThemeColors, which decides when to use it.
     */
    @ColorInt
    override fun getNamedFontColor(fontName: String?, @ColorInt defaultColor: Int): Int {
        return ThemeColors.getFontColor(fontName, defaultColor)
    }

    override fun getNamedFont(fontName: String?): ThemeFont {
        return ThemeColors.getFont(fontName)
    }

    override fun getDrawable(resName: String?): Drawable? {
        return ThemeColors.getDrawable(resName)
    }

    /**
     * ThemeUtils chooses between the black and white resource ids; this method adds no logic of
     * its own.
     */
    @DrawableRes
    override fun themedDrawableRes(blackResid: Int, whiteResid: Int): Int {
        return ThemeUtils.pickDrawableRes(blackResid, whiteResid)
    }

    /**
     * The activity may be null and is passed on without a check.
     */
    override fun getScreenMetric(activity: Activity?): Int {
        return UIScreen.getScreenMetric(activity)
    }

    override fun getThemedDrawable(res: Resources?, @DrawableRes blackResid: Int, @DrawableRes whiteResid: Int): Drawable? {
        return ThemeUtils.resolveDrawable(res, blackResid, whiteResid)
    }

    @ColorInt
    override fun getThemedColorRes(res: Resources?, @ColorRes blackResid: Int, @ColorRes whiteResid: Int): Int {
        return ThemeUtils.resolveColorRes(res, blackResid, whiteResid)
    }

    @ColorInt
    override fun resolveThemedColor(@ColorInt blackColor: Int, @ColorInt whiteColor: Int): Int {
        return ThemeUtils.pickColor(blackColor, whiteColor)
    }

    /**
     * The Boolean returned by ThemeColors is passed back unchanged; what it means is decided
     * there.
     */
    override fun applyThemeAttrs(context: Context?, attrs: AttributeSet?, view: View?): Boolean {
        return ThemeColors.applyViewAttrs(context, attrs, view)
    }

    override fun applyTextAttrs(context: Context?, attrs: AttributeSet?, view: TextView?): Boolean {
        return ThemeColors.applyTextAttrs(context, attrs, view)
    }

    /**
     * Unlike the attribute methods, the methods that apply colors return nothing and hand both
     * colors to ThemeUtils to choose from.
     */
    override fun applyViewColors(view: View?, @ColorInt colorBlack: Int, @ColorInt colorwhite: Int) {
        ThemeUtils.applyViewColor(view, colorBlack, colorwhite)
    }

    override fun applyTextColors(txtView: TextView?, @ColorInt blackValue: Int, @ColorInt whiteValue: Int) {
        ThemeUtils.applyTextColor(txtView, blackValue, whiteValue)
    }

}
