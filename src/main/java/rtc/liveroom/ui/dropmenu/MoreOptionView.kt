/*
 * Filter panel that inflates its layout, fills a grid with four fixed labels, attaches a range
 * listener to the seek bar and wires the reset button. Grid item 0 acts as "all": tapping it
 * clears the selection and checks only itself, while any other item toggles on its own.
 */
package rtc.liveroom.ui.dropmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import com.selmetix.lib.pui.seekbar.RangeSeekBar
import com.selmetix.lib.pui.widget.dropdown.ConstellationAdapter
import res.IdRes2
import res.LayoutRes2

/**
 * 筛选选项
 */
class MoreOptionView(ctx: Context, set: AttributeSet? = null) : LinearLayout(ctx, set) {

    /**
     * Assigned by setGridView during init, so it is non-null once construction finishes.
     */
    var adapter: ConstellationAdapter? = null
    var cb: ((skills: MutableSet<String>, rank: String, price: String)->Unit)? = null

    init {
        inflate(context, LayoutRes2.drop_menu_option_more, this)

        // The first label is the "all" entry that position 0 handles specially in the click
        // listener.
        val arr = listOf("全部", "好评如潮", "大咖分享", "专享直播").toTypedArray()
        setGridView(arr)

        findViewById<RangeSeekBar>(IdRes2.seekBar).setOnRangeChangedListener(RangeChangedListener())

        findViewById<TextView>(IdRes2.tv_confirm).run {
            setOnClickListener {

            }
        }

        findViewById<TextView>(IdRes2.tv_reset).run {
            setOnClickListener {
                // Clears every selection without re-checking item 0, unlike tapping item 0 in the
                // grid.
                adapter?.reset()
            }
        }
    }


    private fun setGridView(arr: Array<String>) {
        adapter = ConstellationAdapter(context, listOf(*arr))
        val grid = findViewById<View>(IdRes2.constellation) as GridView
        grid.adapter = adapter
        // Position 0 resets and then checks itself; every other position toggles independently.
        grid.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (position == 0) {
                adapter?.reset()   //此位置为全部
                adapter?.setCheckItem(0)
            } else {
                adapter?.toggle(position)
            }
        }
    }

}
