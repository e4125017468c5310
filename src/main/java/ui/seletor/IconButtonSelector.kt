package ui.seletor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A selector of a SelectorGroup with an icon above its text (android:text); the text is its tag.
 * The tint colours the text; the actions restyle it when the selector is selected or unselected.
 */
class IconButtonSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), SelectorGroup.Member {

    private val iconView = ImageView(context)
    private val textView = TextView(context)
    private var group: SelectorGroup? = null
    private var selectedAction: ((TextView, ImageView, String) -> Unit)? = null
    private var unSelectedAction: ((TextView, ImageView, String) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        textView.text = array.getText(0)
        array.recycle()
        addView(iconView)
        addView(textView)
        setOnClickListener { group?.onClick(this, true) }
    }

    fun setGroup(groupTag: String, group: SelectorGroup) {
        this.group = group
        group.add(groupTag, this)
    }

    fun setIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setTint(color: Int) {
        textView.setTextColor(color)
    }

    fun setSelectedActionWithTextView(action: (TextView, ImageView, String) -> Unit) {
        selectedAction = action
    }

    fun setUnSelectedActionWithTextView(action: (TextView, ImageView, String) -> Unit) {
        unSelectedAction = action
        if (!isSelected) action(textView, iconView, selectorTag())
    }

    fun setDefaultSelected() {
        group?.onClick(this, false)
    }

    override fun selectorTag(): String = textView.text.toString()

    override fun showState(selected: Boolean) {
        isSelected = selected
        (if (selected) selectedAction else unSelectedAction)?.invoke(textView, iconView, selectorTag())
    }
}
