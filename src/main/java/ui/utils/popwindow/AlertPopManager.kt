package ui.utils.popwindow

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config.ConfigStore
import windinfo.android.brimelin.R

/**
 * The one-time tips that follow adding an alert: after the first EDB (economic indicator) alert,
 * and after the first alert on an ECO calendar index, a small bubble under the alert button tells
 * the user where alerts arrive. Each tip shows once; that it was shown is kept in ConfigStore, so
 * canShow... answers false from then on and the callers confirm in their own way instead.
 */
object AlertPopManager {
    private const val KEY_EDB_ALERT = "alert_pop_edb_shown"
    private const val KEY_ECO_INDEX_ALERT = "alert_pop_eco_index_shown"

    fun canShowEdbAlert(): Boolean = !ConfigStore.getInstance().getBoolean(KEY_EDB_ALERT, false)

    fun showEdbAlert(activity: Activity, anchor: View?) {
        if (show(activity, anchor, activity.getString(R.string.alert_pop_edb_tip))) {
            ConfigStore.getInstance().putBoolean(KEY_EDB_ALERT, true)
        }
    }

    fun canShowEcoIndexAlert(): Boolean = !ConfigStore.getInstance().getBoolean(KEY_ECO_INDEX_ALERT, false)

    fun showEcoIndexAlert(activity: Activity, anchor: View?) {
        if (show(activity, anchor, activity.getString(R.string.alert_pop_eco_index_tip))) {
            ConfigStore.getInstance().putBoolean(KEY_ECO_INDEX_ALERT, true)
        }
    }

    /** Shows text in a bubble under anchor; false when there is nothing to show it on. */
    private fun show(activity: Activity, anchor: View?, text: String): Boolean {
        if (anchor == null || activity.isFinishing || anchor.windowToken == null) {
            return false
        }
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, activity.resources.displayMetrics
        ).toInt()
        val textView = TextView(activity).apply {
            this.text = text
            setTextColor(ContextCompat.getColor(activity, R.color.alert_pop_text))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(ContextCompat.getColor(activity, R.color.alert_pop_background))
        }
        val popup = PopupWindow(
            textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false
        )
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = true
        textView.setOnClickListener { popup.dismiss() }
        popup.showAsDropDown(anchor)
        return true
    }
}
