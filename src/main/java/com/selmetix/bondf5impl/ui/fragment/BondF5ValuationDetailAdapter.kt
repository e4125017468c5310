/*
 * Shows the valuation history rows of a bond detail page in one of two layouts chosen by
 * withEmbeddedData. The plain layout has date, yield, net price and full price. The embedded
 * layout also shows the extra values of a BondF5DetailExtendedItem after each main value. The flag
 * drives both getItemViewType and createHolder, so every holder the adapter makes uses the same
 * binding class. setItems can put off the redraw so the caller can notify later, and each method
 * logs its own errors under the adapter's class name.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.selmetix.log.log1.Logger
import databinding.BondF5ListEmbeddedItemBinding
import databinding.BondF5ListItemBinding
import model.BondF5DetailExtendedItem
import model.BondF5DetailItem

/**
 * 债券估值内页Adapter
 */
internal class BondF5ValuationDetailAdapter(
    /**
     * 为 true 时使用带附加数据的布局
     */
    private var withEmbeddedData: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries may be plain or extended items; only extended ones fill tv4 to tv6 in the embedded
     * layout.
     */
    private val items = mutableListOf<BondF5DetailItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newDataList: List<BondF5DetailItem>, notifyNow: Boolean) {
        try {
            items.clear()
            items.addAll(newDataList)
            // With notifyNow false the list is already replaced but RecyclerView is not told, so
            // the rows on screen can disagree with the list until the caller notifies.
            if (notifyNow)
                notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailAdapter", e)
        }
    }

    override fun getItemViewType(position: Int): Int = try {
        // The view type is 1 for the embedded layout and 0 otherwise, the same for every position.
        when (withEmbeddedData) {
            false -> 0
            else -> 1
        }
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailAdapter", e)
        0
    }

    fun bindItem(holder: BondF5ValuationDetailViewHolder, position: Int) {
        try {
            val item = items.getOrNull(position) ?: return
            // The holder keeps a generic ViewBinding, so the layout is found by checking its
            // class.
            when (val binding = holder.binding) {
                is BondF5ListItemBinding -> {
                    binding.tv0.text = item.date
                    binding.tv1.text = item.yieldValue
                    binding.tv2.text = item.netPrice
                    binding.tv3.text = item.fullPrice
                }
                is BondF5ListEmbeddedItemBinding -> {
                    binding.tv0.text = item.date
                    binding.tv1.text = item.yieldValue
                    binding.tv2.text = item.netPrice
                    binding.tv3.text = item.fullPrice
                    if (item is BondF5DetailExtendedItem) {
                        // The "/" prefix makes each extra read after its main value, e.g. tv1 then
                        // "/x" in tv4. A null extra renders as the placeholder "/--".
                        binding.tv4.text = "/${item.extraYieldValue ?: "--"}"
                        binding.tv5.text = "/${item.extraNetPrice ?: "--"}"
                        binding.tv6.text = "/${item.extraFullPrice ?: "--"}"
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailAdapter", e)
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BondF5ValuationDetailViewHolder? = try {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout comes from the flag rather than viewType; the two agree because
        // getItemViewType reads the same flag.
        val binding: ViewBinding = when (withEmbeddedData) {
            true -> BondF5ListEmbeddedItemBinding.inflate(layoutInflater, parent, false)
            else -> BondF5ListItemBinding.inflate(layoutInflater, parent, false)
        }
        BondF5ValuationDetailViewHolder(binding)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailAdapter", e)
        null
    }

    override fun getItemCount(): Int = try {
        items.size
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailAdapter", e)
        0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = try {
        // A null from createHolder becomes a NullPointerException that is logged and rethrown,
        // since RecyclerView needs a holder.
        createHolder(parent, viewType)!!
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailAdapter", e)
        throw e
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because createHolder only builds BondF5ValuationDetailViewHolder.
            bindItem(holder as BondF5ValuationDetailViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationDetailAdapter", e)
        }
    }
}
