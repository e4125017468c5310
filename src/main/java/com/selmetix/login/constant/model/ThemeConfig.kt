package com.selmetix.login.constant.model

import androidx.core.content.ContextCompat
import bridge.Bridge
import com.blankj.utilcode.util.Utils
import windinfo.android.brimelin.R

/**
 * The look of the login pages for one theme type (WHITE or BLACK): resource ids of its colours,
 * its button background and its activity theme. The host app may replace a type's config through
 * LoginApi.setThemeConfig; a type with none gets the default below.
 */
class ThemeConfig {
    var highlightColorId: Int = R.color.login_highlight
    var normalTxtColorResId: Int = R.color.login_text_normal
    var bgColorResId: Int = R.color.login_color_f8
    var loginBtnBgDrawableResId: Int = R.drawable.login_btn_bg
    var loginTxtColorResId: Int = R.color.login_white
    var titleBarBgColorResId: Int = R.color.login_white
    var titleTextColorResId: Int = R.color.login_text_normal
    var themeStyleResId: Int = R.style.AppTheme_white
    /** The agreement dialog's background; 0 keeps its layout's own. */
    var dialogBgDrawableResId: Int = 0

    companion object {
        const val WHITE = 0
        const val BLACK = 1

        @Volatile
        private var currentThemeType = WHITE

        private val themeConfigMap: MutableMap<Int, ThemeConfig> = java.util.concurrent.ConcurrentHashMap()

        @JvmStatic
        fun setCurrentThemeType(themeType: Int) {
            currentThemeType = themeType
        }

        @JvmStatic
        fun getThemeConfigMap(): MutableMap<Int, ThemeConfig> = themeConfigMap

        /** The config of the theme type, the default one while none was set. */
        @JvmStatic
        fun getTheme(themeType: Int): ThemeConfig =
            themeConfigMap[themeType] ?: if (themeType == BLACK) blackDefault() else ThemeConfig()

        @JvmStatic
        fun current(): ThemeConfig = getTheme(currentThemeType)

        @JvmStatic
        fun isWhiteTheme(): Boolean = currentThemeType != BLACK

        /** Whether buttons take the black theme's filled style (gray and blue, white text). */
        @JvmStatic
        fun useAlternateButtonStyle(): Boolean = !isWhiteTheme()

        /** The colour of resId, or of defResId when resId is 0. */
        @JvmStatic
        fun getColor(resId: Int, defResId: Int): Int {
            val context = Bridge.getAppContext() ?: Utils.getApp()
            return ContextCompat.getColor(context, if (resId != 0) resId else defResId)
        }

        @JvmStatic
        fun getThemeStyleRes(): Int = current().themeStyleResId

        @JvmStatic
        fun getStatusBarColor(): Int = getColor(current().titleBarBgColorResId, R.color.login_white)

        @JvmStatic
        fun getNavigationColor(): Int = getColor(current().bgColorResId, R.color.login_color_f8)

        @JvmStatic
        fun getTitleBarBgColor(): Int = getColor(current().titleBarBgColorResId, R.color.login_white)

        /** The current theme's config, for the callers that use this name. */
        @JvmStatic
        fun getThemeStyle(): ThemeConfig = current()

        /** The text colour of the current theme's buttons. */
        @JvmStatic
        fun getButtonTextColor(): Int = getColor(current().loginTxtColorResId, R.color.login_white)

        /** The normal text colour of the current theme. */
        @JvmStatic
        fun textColor(): Int = getColor(current().normalTxtColorResId, R.color.login_text_normal)

        /** Same as textColor, for the callers that use this name. */
        @JvmStatic
        fun getTextColor(): Int = textColor()

        /** The text colour as a property, for the reset page. */
        @get:JvmName("textColorValue")
        val textColor: Int
            get() = textColor()

        /** The colour of hints and of fields the user cannot edit: the normal text colour, lighter. */
        @JvmStatic
        fun hintColor(): Int = getColor(R.color.login_text_hint, R.color.login_text_hint)

        @JvmStatic
        fun getHintTextColor(): Int = hintColor()

        @get:JvmName("hintColorValue")
        val hintColor: Int
            get() = hintColor()

        @JvmStatic
        fun buttonTextColor(): Int = getButtonTextColor()

        /** The names under the other login types' icons take the normal text colour. */
        @JvmStatic
        fun getOtherLoginTextColor(): Int = textColor()

        /** Whether icons take their black form (the white theme's). */
        @JvmStatic
        fun useBlackIcon(): Boolean = isWhiteTheme()

        @JvmStatic
        fun isDarkMode(): Boolean = !isWhiteTheme()

        /** Same as current, for the login pages. */
        @JvmStatic
        fun currentTheme(): ThemeConfig = current()

        /** Gives the view the colour of resId (of defResId when resId is 0) as its background. */
        @JvmStatic
        fun applyBackgroundColor(view: android.view.View, resId: Int, defResId: Int) {
            view.setBackgroundColor(getColor(resId, defResId))
        }

        @JvmStatic
        fun getCurrentTheme(): ThemeConfig = current()

        @JvmStatic
        fun getDrawable(context: android.content.Context, resId: Int): android.graphics.drawable.Drawable? =
            ContextCompat.getDrawable(context, resId)

        /** The agreement dialog's colours: its title, its disagree and its agree button. */
        val titleColor: Int
            get() = getTitleTextColor()

        val disagreeColor: Int
            get() = hintColor()

        val agreeColor: Int
            get() = getColor(current().highlightColorId, R.color.login_highlight)

        @JvmStatic
        fun getTitleTextColor(): Int = getColor(current().titleTextColorResId, R.color.login_text_normal)

        private fun blackDefault() = ThemeConfig().apply {
            highlightColorId = R.color.login_highlight_black
            normalTxtColorResId = R.color.login_text_normal_black
            bgColorResId = R.color.login_color_black_bg
            titleBarBgColorResId = R.color.login_color_black_bg
            titleTextColorResId = R.color.login_text_normal_black
            themeStyleResId = R.style.AppTheme_black
        }
    }
}
