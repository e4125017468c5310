package language

import android.content.res.Resources

/**
 * The device's own language (the system setting), which may differ from the language the app shows.
 */
object DeviceLanguage {
    @JvmStatic
    fun isEnglish(): Boolean {
        val locales = Resources.getSystem().configuration.locales
        return !locales.isEmpty && locales[0].language == "en"
    }
}
