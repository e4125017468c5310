package selection

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The user's choice whether the live home shows personalised recommendations, kept in the app's
 * preferences (on unless switched off).
 */
class SelectionMenu private constructor() {

    fun isRecommendationEnabled(): Boolean =
        Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_RECOMMENDATION, true)

    companion object {
        private const val PREFS = "live_settings"
        private const val KEY_RECOMMENDATION = "recommendation_enabled"
        private val instance = SelectionMenu()

        @JvmStatic
        fun getInstance(): SelectionMenu = instance
    }
}
