/*
 * Adds a trailing footer row to a RecyclerView adapter: the last position is always the footer,
 * and all other positions are created and bound by the subclass through createItemViewHolder and
 * bindItem. Two flags hold the footer state, and notifyFooter updates them. Only a change to
 * hasMore redraws the footer row. Subclasses must count the footer slot in itemCount.
 */
package com.selmetix.bondmarketimpl.bmw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import welmevan.bridge.LayoutIds
import databinding.WatchListFooterBinding
import com.blankj.utilcode.util.ThreadUtils

/**
 * 分页适配器基类
 * 提供加载更多底部状态管理功能
 */
abstract class BMWPagedAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The footer row is visible only while this is true.
     */
    private var hasMore = false
    /**
     * Stored and reported by isLoadingMore, but never read when the footer is bound.
     */
    private var loadingMore = false

    /**
     * 是否正在加载更多
     * @return true=正在加载
     */
    fun isLoadingMore(): Boolean {
        return loadingMore
    }

    /**
     * 获取视图类型
     * @param position 数据位置
     * @return 视图类型
     */
    final override fun getItemViewType(position: Int): Int {
        // With itemCount 21, position 20 is the footer and positions 0 to 19 are data rows.
        if (position == itemCount - 1) {
            return LayoutIds.bond_market_watch_list_footer
        }
        // RecyclerView's default returns 0, and this method is final, so createItemViewHolder
        // always receives 0 for data rows.
        return super.getItemViewType(position)
    }

    /**
     * 通知底部状态变更
     * @param loadingMore 是否正在加载，null表示不变
     * @param hasMore 是否还有更多，null表示不变
     * @param notifyNow 是否立即通知UI刷新
     */
    fun notifyFooter(loadingMore: Boolean? = null, hasMore: Boolean? = null, notifyNow: Boolean = true) {
        // Changing only loadingMore updates state without any UI refresh.
        if (loadingMore != null && loadingMore != this.loadingMore) {
            this.loadingMore = loadingMore
        }
        if (hasMore != null && hasMore != this.hasMore) {
            this.hasMore = hasMore
            if (notifyNow) {
                // notifyItemChanged must run on the main thread, so calls from other threads are
                // posted there; the posted call reads itemCount when it runs.
                if (ThreadUtils.isMainThread()) {
                    notifyItemChanged(itemCount - 1)
                } else {
                    ThreadUtils.runOnUiThread {
                        notifyItemChanged(itemCount - 1)
                    }
                }
            }
        }
    }

    /**
     * 绑定ViewHolder数据
     * @param holder 视图持有者
     * @param position 数据位置
     */
    final override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // GONE rather than INVISIBLE, so the footer takes no space when no more pages remain.
            holder.binding.footerView.visibility = if (hasMore) View.VISIBLE else View.GONE
        } else {
            bindItem(holder, position)
        }
    }

    /**
     * 创建ViewHolder
     * @param parent 父容器
     * @param viewType 视图类型
     * @return ViewHolder实例
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == LayoutIds.bond_market_watch_list_footer) {
            val footer = WatchListFooterBinding.inflate(inflater, parent, false)
            ItemViewHolder(footer)
        } else {
            createItemViewHolder(inflater, parent, viewType)
        }
    }

    /**
     * 绑定数据项（子类实现）
     * @param holder 视图持有者
     * @param position 数据位置
     */
    abstract fun bindItem(holder: ViewHolder?, position: Int)

    /**
     * 创建数据项ViewHolder（子类实现）
     * @param inflater 布局填充器
     * @param parent 父容器
     * @param viewType 视图类型
     * @return ViewHolder实例
     */
    abstract fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewHolder
}
