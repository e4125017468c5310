package wind.wm.activity.chat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import chatmenu.ChatRowExtras
import wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter

/**
 * The chat input's extra-function panel: its entries in pages of two rows
 * ([ChatExtendMenuAdapter]), swiped sideways.
 */
class ChatExtendMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val adapter = ChatExtendMenuAdapter(context)

    init {
        addView(ViewPager2(context).also { it.adapter = adapter },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows [menus], in their order. */
    fun setMenus(menus: List<ChatRowExtras>) {
        adapter.setData(menus)
    }
}
