package wind.iwind.chat.view.commonPopup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A sheet of text actions over the bottom of the screen (shown with showAtLocation(view,
 * Gravity.BOTTOM, 0, 0)): each [addItem] adds one row; a tap closes the sheet and runs the row's
 * action. Touches outside close it too unless isOutsideTouchable is turned off.
 */
class CommonPopup(activity: Activity) : PopupWindow(activity) {

    private val list = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    init {
        contentView = list
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun addItem(text: CharSequence?, action: () -> Unit): CommonPopup {
        val context = list.context
        val padding = (14 * context.resources.displayMetrics.density).toInt()
        if (list.childCount > 0) {
            list.addView(android.view.View(context).apply { setBackgroundColor(0xFFE5E5E5.toInt()) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        }
        list.addView(TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(0, padding, 0, padding)
            setOnClickListener {
                dismiss()
                action()
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return this
    }
}
