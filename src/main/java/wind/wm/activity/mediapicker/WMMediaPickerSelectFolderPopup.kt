package wind.wm.activity.mediapicker

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

/**
 * The media picker's folder list, dropped down under the title bar: one row per folder, "name
 * (count)", the one shown marked. A tap on a row hands its folder to [onPick] and closes the list.
 * [height] is the list's height (-1 fills the screen below the bar).
 */
class WMMediaPickerSelectFolderPopup(
    private val activity: Activity,
    private val folders: List<WMMediaPickerFileFolder>,
    private val onPick: (WMMediaPickerFileFolder) -> Unit,
    height: Int
) : PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, height) {

    private val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    init {
        contentView = ScrollView(activity).apply {
            setBackgroundColor(Color.parseColor("#FF2B2B2B"))
            addView(rows)
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
    }

    /** Shows the list under [anchor], with [selected] marked. */
    fun showAt(anchor: View, selected: WMMediaPickerFileFolder?) {
        rows.removeAllViews()
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        folders.forEach { folder ->
            rows.addView(TextView(activity).apply {
                text = "${folder.name} (${folder.getChildCount()})"
                setTextColor(if (folder == selected) Color.parseColor("#FF1F7BD8") else Color.WHITE)
                textSize = 15f
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    dismiss()
                    onPick(folder)
                }
            })
        }
        showAsDropDown(anchor)
    }
}
