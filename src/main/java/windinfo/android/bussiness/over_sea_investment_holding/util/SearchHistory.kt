package windinfo.android.bussiness.over_sea_investment_holding.util

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import windinfo.android.bussiness.over_sea_investment_holding.bean.InstitutionSearchBean

/**
 * The institutions searched for in the overseas holdings, oldest first, kept in the app's
 * preferences as JSON.
 */
object SearchHistory {
    private const val PREFS = "over_sea_institution_search"
    private const val KEY = "history"

    private fun prefs() = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun history(): List<InstitutionSearchBean> {
        val json = prefs().getString(KEY, null) ?: return emptyList()
        return try {
            Gson().fromJson<List<InstitutionSearchBean>>(json, object : TypeToken<List<InstitutionSearchBean>>() {}.type)
                ?: emptyList()
        } catch (e: RuntimeException) {
            emptyList()
        }
    }

    fun clear() {
        prefs().edit().remove(KEY).apply()
    }
}
