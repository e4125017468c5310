/*
 * Shows the entries of one menu page, each as a title and an icon that Glide loads. Tapping a row
 * runs that entry's onClick callback. The page adapter passes its slice in through setData, which
 * copies it and refreshes the whole list. Rows are inflated from ChatExtendMenuItemBinding and
 * bound by position. Each method catches and logs any Throwable instead of letting it propagate.
 */
package wind.wm.activity.chat.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatmenu.ChatRowExtras
import com.bumptech.glide.Glide
import com.selmetix.log.log1.Logger
import databinding.ChatExtendMenuItemBinding
import wind.wm.widget.BindingViewHolder

/**
 * 扩展菜单项适配器。
 *
 * 该适配器负责在单页内依次展示扩展按钮，并把点击事件回传给业务模型。
 */
class ChatExtendMenuItemAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Own copy of one page's entries; the positions given to bindItem index straight into it.
     */
    private val items = mutableListOf<ChatRowExtras>()

    override fun getItemCount(): Int {
        return try {
            items.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuItemAdapter", e)
            0
        }
    }

    /**
     * 创建扩展菜单项容器。
     *
     * @param parent 容器父布局。
     * @param viewType 视图类型。
     * @return 对应的容器。
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        return try {
            val binding = ChatExtendMenuItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            BindingViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuItemAdapter", e)
            null
        }
    }

    /**
     * 绑定图标、标题和点击事件。
     *
     * @param holder 扩展项容器。
     * @param position 当前位置。
     */
    fun bindItem(holder: BindingViewHolder, position: Int) {
        try {
            // The position comes from RecyclerView and stays below getItemCount, which is
            // items.size.
            val item = items[position]

            val binding = holder.binding as ChatExtendMenuItemBinding
            binding.tvTitle.text = item.title
            // The image is loaded asynchronously from item.imageUrl into the icon view, with the
            // request tied to the adapter's context.
            Glide.with(context).load(item.imageUrl)
                .into(binding.ivIcon)
            // The listener captures the entry bound now. Setting it on every bind replaces the
            // listener from the row's earlier position, so a recycled row fires its current entry.
            holder.itemView.setOnClickListener { view -> onItemClicked(item, view) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuItemAdapter", e)
        }
    }

    companion object {
        /**
         * 分发点击事件。
         *
         * @param model 被点击的扩展项。
         * @param view 被点击的列表项。
         */
        fun onItemClicked(model: ChatRowExtras, view: View) {
            try {
                // onClick is optional: an entry without it is still shown, but a tap on it does
                // nothing.
                model.onClick?.invoke()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuItemAdapter", e)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindItem(holder as BindingViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuItemAdapter", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return try {
            createItemViewHolder(parent, viewType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuItemAdapter", e)
            null
        }
    }

    /**
     * 替换当前菜单项数据。
     *
     * @param items 新的菜单项列表。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<ChatRowExtras>) {
        try {
            // Copies the given entries, so the subList view passed by the page adapter is not kept
            // after this call.
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuItemAdapter", e)
        }
    }
}
