package language

import bridge.Bridge
import com.blankj.utilcode.util.Utils
import com.selmetix.util.AppLanguageUtils

/**
 * The language the login module shows: the one LoginApi.setLanguage gave ("en..." is English),
 * or, before that, the app's.
 */
object LanguageUtil {
    @Volatile
    private var language = ""

    @JvmStatic
    fun setLanguage(languageStr: String) {
        language = languageStr
    }

    @JvmStatic
    fun isEnglish(): Boolean =
        if (language.isEmpty()) AppLanguageUtils.isEnglish() else language.startsWith("en", true)

    /** The Chinese or the English text, by the current language. */
    @JvmStatic
    fun getLocalizedString(cn: String, en: String): String = if (isEnglish()) en else cn

    /** Same as getLocalizedString, for the callers that use this name. */
    @JvmStatic
    fun localized(cn: String, en: String): String = getLocalizedString(cn, en)

    /** Same as getLocalizedString, for the login view model. */
    @JvmStatic
    fun localize(cn: String, en: String): String = getLocalizedString(cn, en)

    /** Same as getText, for the callers that use this name. */
    @JvmStatic
    fun getString(resId: Int): String = getText(resId)

    /** The string resource, read with the module's context. */
    @JvmStatic
    fun getText(resId: Int): String = (Bridge.getAppContext() ?: Utils.getApp()).getString(resId)
}
