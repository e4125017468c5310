/*
 * Shows file-message search results as one flat list that mixes section titles and messages: each
 * String element becomes a title row, and anything else becomes a file row bound to a
 * ChatMessageModel. setData replaces the whole list and redraws it. updateItem finds a message by
 * msgTag and requests a partial rebind that carries a progress percent, which the payload overload
 * of onBindViewHolder applies to that file row alone. Every override catches Throwable, logs it
 * and returns a default.
 */
package wind.wm.activity.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.log.log1.Logger
import databinding.FileItemBinding2
import databinding.TitleItemBinding
import wind.wm.activity.search.WMSearchTypesActivity.SearchMessageType
import wind.wm.activity.search.viewholder.FileActionCallback
import wind.wm.activity.search.viewholder.WMSearchFileTypeViewHolder
import wind.wm.activity.search.viewholder.WMSearchTitleViewHolder
import wind.wm.model.ChatMessageModel

class FileMessageAdapter(
    private val context: Context,
    val searchItemListener: FileActionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds title Strings and message models in display order; the element's type alone decides
     * which kind of row it gets.
     */
    private val items = mutableListOf<Any>()

    override fun getItemCount(): Int {
        try {
            return items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchFileMessageAdapter", e)
            return 0
        }
    }

    /**
     * A String maps to the title type and every other element maps to the file type, so binding
     * expects every non-String entry to be a ChatMessageModel.
     */
    override fun getItemViewType(position: Int): Int {
        try {
            return when (items[position]) {
                is String -> SearchMessageType.TITLE.type
                else -> SearchMessageType.FILE.type
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchFileMessageAdapter", e)
            return 0
        }
    }

    /**
     * Only the title type gets a title holder; any other view type value inflates a file row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        try {
            return if (viewType == SearchMessageType.TITLE.type) {
                val binding = TitleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                WMSearchTitleViewHolder(binding)
            } else {
                val binding = FileItemBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                WMSearchFileTypeViewHolder(binding)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchFileMessageAdapter", e)
            return null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val item = items[position]
            when (item) {
                is String -> {
                    val titleHolder = holder as WMSearchTitleViewHolder
                    titleHolder.bindTitle(item)
                }

                else -> {
                    val viewHolder = holder as WMSearchFileTypeViewHolder
                    // Recycled rows keep their layout params, so the margin is set on every bind
                    // rather than left over from an earlier position. Example: for ["Files", m1,
                    // m2], m1 gets 0 and m2 gets 5 dp, and a file at position 0 gets 5 dp because
                    // getOrNull(-1) is null.
                    val layoutParam = viewHolder.binding.root.layoutParams as RecyclerView.LayoutParams
                    // No top gap directly below a section title
                    layoutParam.topMargin =
                        if (items.getOrNull(position - 1) is String) 0 else
                            SizeUtils.dp2px(5.0f)

                    val msg = item as ChatMessageModel
                    viewHolder.bindData(msg, this@FileMessageAdapter)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchFileMessageAdapter", e)
        }
    }

    /**
     * Copies the given elements into items and redraws every row, so later changes to the caller's
     * list do not show here.
     */
    fun setData(list: List<Any>) {
        try {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchFileMessageAdapter", e)
        }
    }

    /**
     * Matches the first message with the same msgTag, so a model instance other than the stored
     * one still finds its row, and an unknown tag does nothing. The percent becomes the change
     * payload: a non-null value reaches the payload overload below, while null leaves the payload
     * list empty, so RecyclerView rebinds the row in full.
     */
    fun updateItem(
        model: ChatMessageModel, percent: Int? = null
    ) {
        try {
            val index = items.indexOfFirst {
                it is ChatMessageModel && it.msgTag == model.msgTag
            }
            if (index != -1) {
                notifyItemChanged(index, percent)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchFileMessageAdapter", e)
        }
    }

    /**
     * With no payloads this defers to the base class, which runs the two-argument bind. Otherwise
     * only a file row showing a message is touched, the first payload is used as the percent with
     * 0 as the fallback, and title rows ignore payloads.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        try {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                val item = items[position]
                if (item is ChatMessageModel && holder is WMSearchFileTypeViewHolder) {
                    val percent = payloads.first() as Int?
                    holder.updateProgress(item, percent ?: 0)
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.search.adapter.WMSearchFileMessageAdapter", e)
        }
    }

}
