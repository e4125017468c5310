/*
 * Shows bond quotes as wide table rows, with a code/name header and a fixed set of value cells,
 * and in selectable mode keeps a multi-selection. onCreateViewHolder builds each row's cells once,
 * and onBindViewHolder fills them from dataList, which setDataList replaces wholesale. The
 * selection lives in selectedItems and is matched by windCode, ignoring case. Codes flagged as
 * disabled are never added to it or removed from it. When not selectable, tapping a row opens a
 * detail screen instead.
 */
package com.selmetix.oversea.overseabond.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEachIndexed
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import bond.quote.getValueByIndex
import bond.quote.BondQuote
import com.blankj.utilcode.util.ActivityUtils
import com.selmetix.base.cache.F5Session
import com.selmetix.eagle.useraction.SkyUserAction
import com.selmetix.wgm.bridge.ServiceLocator
import bw.EventTracker
import k7.MarketResourceConfig
import qo.DrawableRes2
import qo.StringRes2
import ro.BondHistoryBinding
import ro.BondHistoryCellBinding
import tv.DisabledCodeChecker

class BondHistoryAdapter : RecyclerView.Adapter<BondHistoryViewHolder>() {

    private val dataList = mutableListOf<BondQuote>()
    /**
     * Java callers see the getter as isSelectable(). Rows pick up a new value only when they are
     * rebound.
     */
    @get:JvmName("isSelectable")
    var selectable = false

    /**
     * Starts with an empty list, so value is non-null. The list is edited in place and then set
     * again, so observers are notified even though the reference is unchanged.
     */
    val selectedItems = MutableLiveData<MutableList<BondQuote>>().apply {
        value = mutableListOf()
    }

    /**
     * A null or blank code is never treated as disabled.
     */
    fun isDisabledCode(windCode: String?): Boolean {
        return !windCode.isNullOrBlank() &&
            ServiceLocator.get(DisabledCodeChecker::class.java).isDisabled(windCode)
    }

    /**
     * Disabled rows count as selected, so an empty list, or one holding only disabled rows,
     * reports true.
     */
    fun isAllSelected(): Boolean {
        val selected = selectedItems.value
        return dataList.all { item ->
            val code = item.windCode
            isDisabledCode(code) || selected?.any { it.windCode.equals(code, true) } == true
        }
    }

    /**
     * Removes only this list's enabled rows from the selection. Selected items that are not in
     * dataList stay selected.
     */
    fun deselectAll() {
        val selected = selectedItems.value
        dataList.forEach { item ->
            val code = item.windCode
            if (!isDisabledCode(code)) {
                val index = selected?.indexOfFirst { it.windCode.equals(code, true) }
                if (index != null && index != -1) {
                    selected?.removeAt(index)
                }
            }
        }
        selectedItems.value = selected
        notifyDataSetChanged()
    }

    /**
     * The label text is set only here, so it reflects the state at call time until this is called
     * again.
     */
    fun bindSelectAllButton(tvSelect: TextView) {
        tvSelect.visibility = if (selectable) View.VISIBLE else View.GONE
        if (isAllSelected()) {
            tvSelect.setText(StringRes2.f9_deselect)
        } else {
            tvSelect.setText(StringRes2.f9_select_all)
        }
        tvSelect.setOnClickListener {
            if (isAllSelected()) {
                deselectAll()
            } else {
                selectAll()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BondHistoryViewHolder {
        val itemBinding = BondHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        var sumWidth = 0
        // One cell per quote column; the row is as wide as all cells together.
        for (index in 0 until 19) {
            val cellBinding = BondHistoryCellBinding.inflate(LayoutInflater.from(parent.context), itemBinding.container, false)
            val textView = cellBinding.cellText
            textView.layoutParams.width = BondQuote.getColumnWidth(index).toInt()
            textView.gravity = BondQuote.gravityFor(index)
            itemBinding.container.addView(textView)
            // The width is read back after being set, so the container's width equals the sum of
            // the 19 column widths.
            sumWidth += cellBinding.cellText.layoutParams.width
        }
        itemBinding.container.layoutParams.width = sumWidth
        return BondHistoryViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: BondHistoryViewHolder, position: Int) {
        // getOrNull stops a stale position from throwing; a missing item shows placeholders.
        val item = dataList.getOrNull(position)
        holder.binding.codeText.text = item?.code?.takeIf { it.isNotBlank() } ?: "--"
        holder.binding.greenBondIcon.visibility =
            if ("1".equals(item?.isGreenBond) || "1899-12-31".equals(item?.isGreenBond)) View.VISIBLE else View.GONE
        val bondType = item?.bondType
        if (!bondType.isNullOrBlank()) {
            holder.binding.labelView.apply {
                setLabelText(bondType)
                visibility = View.VISIBLE
            }
        } else {
            holder.binding.labelView.visibility = View.GONE
        }
        holder.binding.nameText.text = item?.bondShortName?.takeIf { it.isNotBlank() } ?: "--"
        val windCode = item?.windCode
        holder.binding.checkBox.visibility = if (selectable) View.VISIBLE else View.GONE
        val containsItem = selectedItems.value?.firstOrNull { it.windCode.equals(windCode, true) } != null
        // Disabled takes priority over checked, so a disabled code already in the selection still
        // shows the disabled icon.
        holder.binding.checkBox.setImageResource(when {
            isDisabledCode(windCode) -> DrawableRes2.wgm_ic_checkbox_disabled
            containsItem -> DrawableRes2.wgm_ic_checkbox_checked
            else -> DrawableRes2.wgm_ic_checkbox_default
        })
        // This relies on the container holding only the cells added in onCreateViewHolder, in
        // column order, so each child's index is the column index.
        holder.binding.container.forEachIndexed { columnIndex, childView ->
            val tv = childView as TextView
            tv.text = item?.getValueByIndex(columnIndex)
            tv.setTextColor(BondQuote.getLevelColor(holder.binding.root.context, columnIndex))
        }
        holder.binding.root.setOnClickListener {
            // The item is looked up at tap time, and the tap does nothing if that index is no
            // longer in the list.
            val clicked = dataList.getOrNull(position) ?: return@setOnClickListener
            if (selectable) {
                updateSelection(clicked, null)
            } else {
                // The clicked row's index in this array is sent as "position"; if codes repeat,
                // the first match wins.
                val windCodes = dataList.map { it.windCode }.toTypedArray()
                val intent = Intent("windinfo.android.WindInfoSpeedDetailActivity")
                intent.setPackage(it.context.packageName)
                intent.putExtra("position", windCodes.indexOf(clicked.windCode))
                MarketResourceConfig.putSecurityName(windCode, clicked.bondShortName)
                F5Session.getInstance().setWindCodes(windCodes)
                ActivityUtils.startActivity(intent)
                EventTracker.trackEvent("home_two_level_item_click", SkyUserAction.ParamItem(
                    "WindCode", windCode
                ))
            }
        }
    }

    /**
     * true adds the item, false removes it, and null toggles it. For example, with an unselected
     * code and null, index is -1, so check is true and the item is appended. Nothing changes if
     * value is null, and no rows are redrawn here.
     */
    fun updateSelection(
        bondHistoryItem: BondQuote,
        isChecked: Boolean?,
    ) {
        val windCode = bondHistoryItem.windCode
        if (isDisabledCode(windCode)) return
        val selected = selectedItems.value
        val index =
            selected?.indexOfFirst { item -> item.windCode.equals(windCode, true) }
        val check = isChecked ?: (index == -1)
        if (check) {
            if (index == -1) {
                selected?.add(bondHistoryItem)
                selectedItems.value = selected
            }
        } else {
            if (index != null && index >= 0) {
                selected?.removeAt(index)
                selectedItems.value = selected
            }
        }
    }

    /**
     * The selection is left untouched when the data is replaced.
     */
    fun setDataList(data: List<BondQuote>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The existence check means that repeated calls add no duplicates.
     */
    private fun selectAll() {
        val selected = selectedItems.value
        dataList.forEach { item ->
            val code = item.windCode
            if (!isDisabledCode(code)) {
                val exists = selected?.any { it.windCode.equals(code, true) } == true
                if (!exists) {
                    selected?.add(item)
                }
            }
        }
        selectedItems.value = selected
        notifyDataSetChanged()
    }
}
