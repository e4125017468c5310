package ui.seletor

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button of a SelectorGroup; its text is its tag. The actions set here restyle the text
 * when the button is selected or unselected.
 */
open class ButtonSelector2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), SelectorGroup.Member {

    private var group: SelectorGroup? = null
    private var selectedAction: ((TextView) -> Unit)? = null
    private var unSelectedAction: ((TextView) -> Unit)? = null

    init {
        setOnClickListener { group?.onClick(this, true) }
    }

    fun setGroup(groupTag: String, group: SelectorGroup) {
        this.group = group
        group.add(groupTag, this)
    }

    fun setSelectedActionWithTextView(action: (TextView) -> Unit) {
        selectedAction = action
    }

    fun setUnSelectedActionWithTextView(action: (TextView) -> Unit) {
        unSelectedAction = action
        if (!isSelected) action(this)
    }

    fun setDefaultSelected() {
        group?.onClick(this, false)
    }

    override fun selectorTag(): String = text.toString()

    override fun showState(selected: Boolean) {
        isSelected = selected
        (if (selected) selectedAction else unSelectedAction)?.invoke(this)
    }
}
