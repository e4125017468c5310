/*
 * Splits a flat list of extension-menu entries into pages of two grid rows each, and shows each
 * page as its own nested grid. The column count comes from the screen size type: 4 columns for S,
 * 6 for M and 8 for L. It is checked at construction and again when a page is attached, and any
 * change refreshes every page. Binding a page slices the shared items list and hands the slice to
 * a new ChatExtendMenuItemAdapter with a GridLayoutManager of the current width. Every method
 * catches and logs any Throwable, then does nothing or returns 0 or null.
 */
package wind.wm.activity.chat.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatmenu.ChatRowExtras
import com.selmetix.init.config.UIScreen
import com.selmetix.init.config.UIScreen.ScreenSizeType
import com.selmetix.log.log1.Logger
import databinding.ChatExtendMenuBinding
import wind.wm.widget.BindingViewHolder
import kotlin.math.ceil

/**
 * 扩展菜单页面适配器。
 *
 * 该适配器按屏幕断点动态决定列数，并将扩展菜单数据分页展示。
 */
class ChatExtendMenuAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<ChatRowExtras>()
    /**
     * Starts at S, so on an S screen construction keeps 4 columns without a refresh, since only a
     * differing type reaches applyBreakpoint.
     */
    private var screenSizeType = ScreenSizeType.S
    /**
     * Page size, page count and each page's grid width all derive from this value, so it must
     * change only together with screenSizeType.
     */
    private var spanCount = 4

    init {
        updateBreakpoint()
    }

    // 统一刷新断点
    fun updateBreakpoint() {
        try {
            val type = UIScreen.getScreenSizeType(context)
            // Comparing with the stored type means repeated checks on an unchanged screen cause no
            // refresh.
            if (type != screenSizeType) {
                applyBreakpoint(type)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
        }
    }

    // 根据宽度断点放缩布局
    @SuppressLint("NotifyDataSetChanged")
    fun applyBreakpoint(type: ScreenSizeType) {
        try {
            screenSizeType = type
            spanCount = when (type) {
                ScreenSizeType.S -> 4
                ScreenSizeType.M -> 6
                ScreenSizeType.L -> 8
            }
            // Both the page count and each page's slice depend on spanCount, so all pages are
            // rebound. For example, with 20 items, moving from S to M turns 3 pages of 8 into 2
            // pages of 12.
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
        }
    }

    /**
     * 每页展示两行，因此每页数量等于列数的两倍。
     */
    fun getItemsPerPage(): Int {
        return try {
            spanCount * 2
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
            0
        }
    }

    override fun getItemCount(): Int {
        return try {
            // Rounds up so a partial last page still counts. For example, 10 items with 4 columns
            // give 8 per page and ceil(10 / 8) = 2 pages, while an empty list gives 0 pages.
            ceil(1.0f * items.size / getItemsPerPage()).toInt()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
            0
        }
    }

    /**
     * 将当前页的数据交给次级列表适配器展示。
     *
     * @param holder 页容器。
     * @param position 页索引。
     */
    fun bindPage(holder: BindingViewHolder, position: Int) {
        try {
            val fromIndex = position * getItemsPerPage()
            // Clamps the end of the last page: continuing the example, page 1 runs from index 8 to
            // min(16, 10) = 10, so it holds 2 items.
            val toIndex = if ((position + 1) * getItemsPerPage() > items.size) {
                items.size
            } else {
                (position + 1) * getItemsPerPage()
            }
            // subList is a view over items, but the item adapter copies it in its setData, so
            // later changes to items do not reach pages already bound.
            val pageItems = items.subList(fromIndex, toIndex)

            // A new item adapter and layout manager are built on every bind, so a rebound page
            // always uses the current spanCount.
            val adapter = ChatExtendMenuItemAdapter(context)
            adapter.setData(pageItems)

            // The cast holds because createPageViewHolder builds holders only around a
            // ChatExtendMenuBinding.
            val binding = holder.binding as ChatExtendMenuBinding
            val recyclerView = binding.recyclerView
            recyclerView.adapter = adapter
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
        }
    }

    /**
     * 创建页容器。
     *
     * @param parent 父布局。
     * @param viewType 视图类型。
     * @return 页容器。
     */
    fun createPageViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder? {
        return try {
            val binding = ChatExtendMenuBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            BindingViewHolder(binding)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
            null
        }
    }

    /**
     * 容器挂载时重新检查断点。
     *
     * @param holder 页容器。
     */
    fun onHolderAttached(holder: BindingViewHolder) {
        try {
            super.onViewAttachedToWindow(holder)
            // The screen width may have changed since construction, so the breakpoint is checked
            // again each time a page is attached, once the current layout pass has finished.
            holder.itemView.post { updateBreakpoint() }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            bindPage(holder as BindingViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return try {
            createPageViewHolder(parent, viewType)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
            null
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        try {
            onHolderAttached(holder as BindingViewHolder)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
        }
    }

    /**
     * 替换当前扩展菜单数据并刷新分页。
     *
     * @param items 新的扩展菜单列表。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<ChatRowExtras>) {
        try {
            // Copies the entries instead of keeping the caller's list, so later edits to that list
            // do not change the pages until setData runs again.
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("wind.wm.activity.chat.view.adapter.ChatExtendMenuAdapter", e)
        }
    }
}
