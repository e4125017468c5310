/*
 * Wraps an inner RecyclerView adapter and lays out header views first, the inner adapter's items
 * next and footer views last. Header and footer views live in SparseArrayCompat maps whose keys
 * double as their view types. getItemViewType returns a key, and onCreateViewHolder finds the view
 * again by that key before falling back to the inner adapter. Positions in the inner range are
 * shifted down by the header count before they reach the inner adapter. An observer registered in
 * onAttachedToRecyclerView shifts the inner adapter's change notices up by the same count. Most
 * methods log any Throwable and return a fallback value; onCreateViewHolder rethrows instead.
 */
package com.selmetix.f5.bottom.adapter

import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger

/**
 * innerAdapter may be null; it then contributes no items, and no observer is registered on it.
 */
class RecyclerWithHeadAndFootAdapter<VH : RecyclerView.ViewHolder>(private val innerAdapter: RecyclerView.Adapter<VH>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * SparseArrayCompat keeps keys sorted in ascending order, so headers appear on screen in key
     * order, not in the order they were added.
     */
    private val headerViews = SparseArrayCompat<View>()

    private val footerViews = SparseArrayCompat<View>()

    /**
     * The max with the largest key keeps keys unique after removals. With keys 100000 and 100002
     * left (size 2), the new key is max(100002, 100003) = 100003, so the new header also sorts
     * last.
     */
    fun addHeaderView(view: View) {
        try {
            // Key is one past the largest header key, and at least 100000 plus the current header
            // count; for example, the third header added gets 100002.
            val key: Int = maxOf(BASE_ITEM_TYPE_HEADER + headerViews.size(), if (headerViews.size() > 0) headerViews.keyAt(headerViews.size() - 1) + 1 else 0)
            headerViews.put(key, view)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
    }

    /**
     * index is stored as a key, not as a list position. An existing view under the same key is
     * replaced, and a key below 100000 sorts ahead of every key from addHeaderView.
     */
    fun addHeaderViewAt(view: View, index: Int) {
        try {
            headerViews.put(index, view)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
    }

    fun getInnerItemCount(): Int {
        try {
            return innerAdapter?.itemCount ?: 0
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
        return 0
    }

    override fun getItemCount(): Int {
        try {
            return getHeaderViewCount() + getFooterViewCount() + getInnerItemCount()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        try {
            if (isHeaderPosition(position)) {
                // Header position i maps to the i-th smallest key, matching the sorted order of
                // headerViews.
                return headerViews.keyAt(position)
            }
            if (isFooterPosition(position)) {
                // Example: with 2 headers and 5 inner items, position 7 is footer index 7 - 2 - 5
                // = 0.
                return footerViews.keyAt(position - getHeaderViewCount() - getInnerItemCount())
            }
            val viewType = innerAdapter?.getItemViewType(position - getHeaderViewCount()) ?: 0
            // Inner types equal to a header or footer key would collide with it. The failed
            // check is caught below and 0 is returned.
            require(headerViews[viewType] == null && footerViews[viewType] == null) { "View type collides with a header or footer key" }
            return viewType
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
        return 0
    }

    fun getFooterViewCount(): Int {
        try {
            return footerViews.size()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
        return 0

    }

    fun getHeaderViewCount(): Int {
        try {
            return headerViews.size()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
        return 0
    }

    /**
     * Only a lower bound is checked; every position from the header count plus the inner count
     * upward counts as a footer.
     */
    fun isFooterPosition(position: Int): Boolean {
        try {
            return position >= getHeaderViewCount() + getInnerItemCount()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
        return false
    }

    fun isHeaderPosition(position: Int): Boolean {
        try {
            return position < getHeaderViewCount()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
        return false
    }


    /**
     * This takes the key, not the position, and sends no change notification.
     */
    fun removeHeaderView(key: Int) {
        try {
            headerViews.remove(key)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
    }


    /**
     * Registering here lets inner data changes reach the RecyclerView through this wrapper.
     * adapterDataObserver is declared further down but is initialized during construction, before
     * any attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        try {
            super.onAttachedToRecyclerView(recyclerView)
            innerAdapter?.registerAdapterDataObserver(adapterDataObserver)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
    }

    /**
     * Header and footer views are shown as given and are never bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (isHeaderPosition(position) || isFooterPosition(position)) {
                return
            }
            // The cast to VH holds because the types in the inner range come from the inner
            // adapter, which also created this holder.
            innerAdapter?.onBindViewHolder(holder as VH, position - getHeaderViewCount())
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
    }

    /**
     * Headers are checked before footers, so a key present in both maps yields a header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        try {
            val headerView = headerViews[viewType]
            if (headerView != null) {
                return HeaderViewHolder(headerView)
            }
            val footerView = footerViews[viewType]
            return if (footerView != null) {
                FooterViewHolder(footerView)
            } else innerAdapter?.onCreateViewHolder(parent, viewType) as RecyclerView.ViewHolder
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
            // Rethrown because this method must return a non-null holder and has no fallback to
            // give.
            throw e
        }
    }


    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val BASE_ITEM_TYPE_HEADER = 100000
    }


    /**
     * Each callback adds the header count, since inner position 0 sits after all headers; with 2
     * headers, an insert at inner position 3 is reported at 5.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            try {
                notifyDataSetChanged()
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter\$adapterDataObserver$1", e)
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            try {
                notifyItemRangeChanged(positionStart + getHeaderViewCount(), itemCount)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter\$adapterDataObserver$1", e)
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            try {
                notifyItemRangeChanged(positionStart + getHeaderViewCount(), itemCount, payload)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter\$adapterDataObserver$1", e)
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            try {
                notifyItemRangeInserted(positionStart + getHeaderViewCount(), itemCount)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter\$adapterDataObserver$1", e)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            try {
                notifyItemRangeRemoved(positionStart + getHeaderViewCount(), itemCount)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter\$adapterDataObserver$1", e)
            }
        }

        // The move is forwarded as a single item move between the shifted from and to positions.
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            try {
                notifyItemMoved(fromPosition + getHeaderViewCount(), toPosition + getHeaderViewCount())
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.bottom.adapter.RecyclerWithHeadAndFootAdapter\$adapterDataObserver$1", e)
            }
        }
    }

    /**
     * Unregistering stops inner changes from being forwarded to this wrapper after it is detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        try {
            super.onDetachedFromRecyclerView(recyclerView)
            innerAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(RecyclerWithHeadAndFootAdapter::class.java.name, e)
        }
    }
}
