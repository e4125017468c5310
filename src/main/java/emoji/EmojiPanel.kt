package emoji

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import wind.iwind.chat.emoji.model.EmojiGroup
import wind.iwind.chat.emoji.model.ImEmojicon

/**
 * The chat input's emoji panel: the emojis of the chosen group in a grid, and under it one tab per
 * group and the delete key. Inline faces sit eight to a row; big expressions, four. The delete key
 * is dimmed while the input is empty.
 */
class EmojiPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val grid = RecyclerView(context)
    private val tabs = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val deleteKey = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_input_delete)
        alpha = DIMMED
    }
    private var groups: List<EmojiGroup> = emptyList()
    private var listener: EmojiPanelListener? = null
    private var panelWidth = 0

    init {
        orientation = VERTICAL
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val bar = LinearLayout(context).apply { orientation = HORIZONTAL }
        bar.addView(tabs, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        bar.addView(deleteKey, LayoutParams(SizeUtils.dp2px(56f), LayoutParams.MATCH_PARENT))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f)))
        deleteKey.setOnClickListener { listener?.onDeleteClick() }
    }

    /** Shows [groups] (the first one chosen) in a panel [width] pixels wide. */
    fun setup(groups: List<EmojiGroup>, listener: EmojiPanelListener, width: Int) {
        this.groups = groups
        this.listener = listener
        this.panelWidth = width
        tabs.removeAllViews()
        groups.forEachIndexed { index, group ->
            tabs.addView(ImageView(context).apply {
                setImageResource(group.icon)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setOnClickListener { showGroup(index) }
            }, LayoutParams(SizeUtils.dp2px(56f), LayoutParams.MATCH_PARENT))
        }
        if (groups.isNotEmpty()) showGroup(0)
    }

    /** The input became empty (true) or got text (false). */
    fun onInputEmptyChanged(empty: Boolean) {
        deleteKey.alpha = if (empty) DIMMED else 1f
    }

    private fun showGroup(index: Int) {
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).isSelected = i == index
            tabs.getChildAt(i).alpha = if (i == index) 1f else DIMMED
        }
        val group = groups[index]
        val big = group.getEmojiType() == ImEmojicon.Type.BIG_EXPRESSION
        val columns = if (big) 4 else 8
        grid.layoutManager = GridLayoutManager(context, columns)
        val cell = (if (panelWidth > 0) panelWidth else resources.displayMetrics.widthPixels) / columns
        grid.adapter = EmojiAdapter(group.emojis, cell)
    }

    private inner class EmojiAdapter(
        private val emojis: List<ImEmojicon>,
        private val cell: Int
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(cell, cell)
            val padding = cell / 6
            frame.addView(ImageView(parent.context).apply {
                setPadding(padding, padding, padding, padding)
            }, FrameLayout.LayoutParams(cell, cell, Gravity.CENTER))
            return object : RecyclerView.ViewHolder(frame) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val emoji = emojis[position]
            ((holder.itemView as FrameLayout).getChildAt(0) as ImageView).setImageResource(emoji.icon)
            holder.itemView.setOnClickListener { listener?.onEmojiSelected(emoji) }
        }

        override fun getItemCount(): Int = emojis.size
    }

    companion object {
        private const val DIMMED = 0.4f
    }
}
