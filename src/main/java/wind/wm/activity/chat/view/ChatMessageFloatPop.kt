package wind.wm.activity.chat.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import wind.wm.model.ChatMessageModel

/**
 * The long-press menu over a chat message: [ChatFloatMenuManager] clears it, adds the items that
 * fit the message (icon, label, action; a tap runs the action and closes the menu) and shows it
 * over the message bubble, or under it when there is no room above.
 */
class ChatMessageFloatPop(private val context: Context) : PopupWindow(context) {

    private val grid = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = SizeUtils.dp2px(8f)
        setPadding(pad, pad, pad, pad)
        setBackgroundColor(0xFF4C4C4C.toInt())
    }
    private var itemCount = 0

    init {
        contentView = grid
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun clearItems() {
        grid.removeAllViews()
        itemCount = 0
    }

    fun addItem(iconRes: Int, titleRes: Int, action: () -> Unit) {
        // Five items to a row.
        val row = if (itemCount % ITEMS_PER_ROW == 0) {
            LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }.also { grid.addView(it) }
        } else grid.getChildAt(grid.childCount - 1) as LinearLayout
        itemCount++
        row.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val pad = SizeUtils.dp2px(6f)
            setPadding(pad, pad, pad, pad)
            addView(ImageView(context).apply { setImageResource(iconRes) },
                LinearLayout.LayoutParams(SizeUtils.dp2px(24f), SizeUtils.dp2px(24f)))
            addView(TextView(context).apply {
                setText(titleRes)
                textSize = 11f
                setTextColor(0xFFFFFFFF.toInt())
            })
            setOnClickListener {
                action()
                dismiss()
            }
        }, LinearLayout.LayoutParams(SizeUtils.dp2px(56f), ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Shows the menu centred over [container], or under it when it would leave the screen. */
    fun showMenu(container: ViewGroup, model: ChatMessageModel) {
        grid.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        container.getLocationInWindow(location)
        val x = (location[0] + container.width / 2 - grid.measuredWidth / 2)
            .coerceIn(0, (ScreenUtils.getScreenWidth() - grid.measuredWidth).coerceAtLeast(0))
        var y = location[1] - grid.measuredHeight
        if (y < 0) {
            y = location[1] + container.height
        }
        showAtLocation(container, Gravity.NO_GRAVITY, x, y)
    }

    companion object {
        private const val ITEMS_PER_ROW = 5
    }
}
