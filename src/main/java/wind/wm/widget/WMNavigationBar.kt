package wind.wm.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import wind.wm.util.ResourceUtils2

/**
 * The title bar of the chat (wm) screens: a centred title on the theme's bar colour.
 */
class WMNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val titleView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        maxLines = 1
    }

    init {
        minimumHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        setBackgroundColor(ResourceUtils2.getColor(context, app.res.DrawableIds.wm_navigation_bar_bg_color))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** A text button (string resource) at the right end; a second call replaces the first. */
    fun setRightButton(textRes: Int, onClick: (View) -> Unit) {
        val button = TextView(context).apply {
            setText(textRes)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(pad, 0, pad, 0)
            setOnClickListener { onClick(it) }
        }
        setButtonView(ButtonType.RIGHT, button)
    }

    /** Back to the plain bar: no title, no buttons, the theme's colour. */
    fun reset() {
        setTitle(null)
        buttonViews.values.forEach { removeView(it) }
        buttonViews.clear()
        setDefaultStyle()
    }

    /** The theme's bar colour, as the bar starts. */
    fun setDefaultStyle() {
        setBackgroundColor(ResourceUtils2.getColor(context, app.res.DrawableIds.wm_navigation_bar_bg_color))
    }

    /** Which end of the bar a button view goes to. */
    enum class ButtonType { LEFT, RIGHT }

    private val buttonViews = HashMap<ButtonType, View>()

    /** Puts view at the given end of the bar, replacing the view set there before. */
    fun setButtonView(type: ButtonType, view: View) {
        buttonViews.remove(type)?.let { removeView(it) }
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        buttonViews[type] = view
        val gravity = if (type == ButtonType.LEFT) Gravity.START else Gravity.END
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity or Gravity.CENTER_VERTICAL))
    }

    /** [setButtonView] under the name the group files page calls. */
    fun addButton(type: ButtonType, view: View) = setButtonView(type, view)

    /** The icon button at the right end (setRightButton with a drawable). */
    val rightIv: android.widget.ImageView by lazy {
        android.widget.ImageView(context).apply {
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics).toInt()
            setPadding(pad, 0, pad, 0)
        }
    }

    /** An icon button at the right end; a second call replaces the first. */
    fun setRightButton(icon: android.graphics.drawable.Drawable?, onClick: (View) -> Unit) {
        rightIv.setImageDrawable(icon)
        rightIv.setOnClickListener { onClick(it) }
        setButtonView(ButtonType.RIGHT, rightIv)
    }
}
