/*
 * Shows a titled four-column grid of selectable filter entries, where the first entry acts as an
 * "all" option. setShowData passes the list to a lazily created adapter and records the first
 * entry's value. Each tap in the adapter goes through toggleItem, which notifies the registered
 * listener and then balances the "all" entry against the others. Selection is kept in the
 * isSelected flags of the nodes.
 */
package com.selmetix.bondmarketimpl.underwriting.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.selmetix.bondmarketimpl.underwriting.model.ElementNode
import com.selmetix.log.log1.Logger

import adapters.BondFilterShowViewAdapter
import welmevan.bridge.LayoutIds
import welmevan.databinding.BondUnderWritingFilterViewBinding

class BondFilterShowView : LinearLayout {
    private val binding: BondUnderWritingFilterViewBinding
    /**
     * Holds the value of the first shown entry and is used to recognise the "all" entry by value.
     * It stays "" until setShowData gets a non-empty list, and an empty or null list keeps the
     * previous value.
     */
    private var selectedValue: String? = ""//选中的全部的value
    private var itemClickListener: ItemClickListener2? = null

    /**
     * Created on first use; if construction throws, the error is logged and the adapter is null.
     */
    private val adapter by lazy {
        try {
            BondFilterShowViewAdapter(context) { item, position ->
                toggleItem(item, position)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView\$adapter\$2", e)
            null
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated straight into this view, because this is passed as the parent.
        binding = BondUnderWritingFilterViewBinding.bind(LayoutInflater.from(context).inflate(LayoutIds.bond_under_writing_filter_view, this))
        initRecycler()
    }

    private fun initRecycler() {
        try {
            binding.recyclerView.layoutManager = GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = adapter
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView", e)
        }
    }

    private fun toggleItem(item: ElementNode, position: Int) {
        try {
            // The listener is called before any flag changes.
            itemClickListener?.onItemClick()
            // Tapping the unselected "all" entry clears every other entry and selects only it.
            // Tapping it while it is already selected changes nothing, since the else branch skips
            // entries with that value.
            if (TextUtils.equals(item.getValue(), selectedValue) && !item.isSelected){
                val dataList = adapter!!.getDataList()
                dataList?.forEach {
                    it.isSelected = false
                }
                item.isSelected = true
            } else {
                if (!TextUtils.equals(item.getValue(), selectedValue)) {
                    item.isSelected = !item.isSelected
                    // Starts as the tapped entry's new state and becomes true if any entry other
                    // than "all" is selected; the "all" entry is then set to the opposite. For
                    // example, with "all" selected, tapping B selects B and clears "all". Tapping
                    // B again leaves nothing else selected, so "all" is selected again.
                    var notSelectedAll = item.isSelected
                    var totalItem: ElementNode? = null
                    val dataList = adapter!!.getDataList()
                    dataList?.forEach {
                        if (TextUtils.equals(it.getValue(), selectedValue)) {
                            totalItem = it
                        } else {
                            notSelectedAll = notSelectedAll || it.isSelected
                        }
                    }
                    if (totalItem != null) {
                        totalItem!!.isSelected = !notSelectedAll
                    }
                }
            }
            // The whole grid is redrawn because one tap can change both the tapped entry and the
            // "all" entry.
            adapter!!.notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView", e)
        }
    }

    /**
     * Unlike a tap, this also clears the "all" entry, leaving no entry selected.
     */
    fun clearSelection() {
        try {
            val dataList = adapter!!.getDataList()
            dataList?.forEach {
                it.isSelected = false
            }
            adapter!!.notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView", e)
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener2) {
        try {
            this.itemClickListener = itemClickListener
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView", e)
        }
    }

    open fun setShowData(nodes: MutableList<ElementNode>?) {
        try {
            if (nodes != null && nodes.size > 0) {
                selectedValue = nodes[0].getValue()
            }
            adapter?.setData(nodes)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView", e)
        }
    }

    fun setConfigInfo(title: String) {
        try {
            binding.titleText.text = title
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.underwriting.view.BondFilterShowView", e)
        }
    }

    interface ItemClickListener2 {
        fun onItemClick()
    }
}
