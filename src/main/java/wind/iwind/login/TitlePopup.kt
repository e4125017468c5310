package wind.iwind.login

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import popup.ActionItem

/**
 * The drop-down menu under a title-bar button: one row (icon and title) per [ActionItem], in the
 * order they were added. A tap closes the menu and runs the item's action.
 */
class TitlePopup(private val activity: Activity, width: Int, height: Int) : PopupWindow(width, height) {

    private val list = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.parseColor("#FF2B2B2B"))
    }

    init {
        contentView = list
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun dp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), activity.resources.displayMetrics).toInt()

    fun addAction(item: ActionItem) {
        val row = LinearLayout(activity).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(16), dp(12), dp(24), dp(12))
        }
        if (item.iconRes != 0) {
            row.addView(ImageView(activity).apply { setImageResource(item.iconRes) }, LinearLayout.LayoutParams(dp(20), dp(20)))
        }
        row.addView(TextView(activity).apply {
            setText(item.titleRes)
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setPadding(dp(12), 0, 0, 0)
        })
        row.setOnClickListener { view ->
            dismiss()
            item.onClick(view)
        }
        list.addView(row)
    }

    /** Shows the menu below anchor, at its right edge. */
    fun show(anchor: View) {
        showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
