package app.tablet

import android.app.Application
import android.content.Context
import android.content.res.Configuration

/**
 * Tablet modes. Magic window mode is a large screen (smallest width 600dp or more) shown in
 * landscape with landscape enabled by the user; the choice is kept in the app's preferences.
 */
object TabletManager {
    private const val PREFS = "tablet_manager"
    private const val KEY_LANDSCAPE = "landscape_enabled"
    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    private fun prefs(context: Context? = application) =
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isLandscapeEnabled(): Boolean = prefs()?.getBoolean(KEY_LANDSCAPE, false) ?: false

    fun saveLandscapeEnabled(enabled: Boolean) {
        prefs()?.edit()?.putBoolean(KEY_LANDSCAPE, enabled)?.apply()
    }

    fun isLargeScreen(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Split screen needs a large screen; a phone does not support it.
     */
    fun isSplitUnsupported(): Boolean {
        val app = application ?: return true
        return !isLargeScreen(app)
    }

    fun isMagicWindowMode(context: Context): Boolean {
        if (application == null && context.applicationContext is Application) {
            application = context.applicationContext as Application
        }
        return isLargeScreen(context) && isLandscapeEnabled() &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
