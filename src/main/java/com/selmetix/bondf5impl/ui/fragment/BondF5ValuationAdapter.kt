/*
 * Lists bond valuation rows, each showing a name, yield, net price, a shortened date and full
 * price. setItems replaces the list and redraws, and RecyclerView's create and bind calls go
 * through createHolder and bindItem. Tapping a row opens BondF5ValuationDetailActivity with the
 * bond's windCode and the row position as extras. Failures in every method are caught and logged
 * under the adapter's class name.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondf5impl.ui.activity.BondF5ValuationDetailActivity
import com.selmetix.log.log1.Logger
import databinding.BondF5ValuationItemBinding
import model.BondF5ValuationItem
import res.R
import resource.ResourceUtils

/**
 * 债券估值数据适配器
 */
internal class BondF5ValuationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter and refilled by each setItems call.
     */
    private val items = mutableListOf<BondF5ValuationItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newDataList: List<BondF5ValuationItem>) {
        try {
            items.clear()
            items.addAll(newDataList)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationAdapter", e)
        }
    }

    fun bindItem(holder: BondF5ValuationViewHolder, position: Int) {
        try {
            // A position outside the list leaves the holder untouched.
            val item = items.getOrNull(position) ?: return
            // The placeholder is read from resources on each bind and used for every missing
            // value.
            val nullValue = ResourceUtils.getString(R.string.bond_f5_null_value)
            // tv3 gets the date with its first five characters removed by substring(5), so a value
            // shaped like yyyy-MM-dd shows as MM-dd. A date shorter than five characters throws;
            // the catch logs it, and the click listener for that row is never set.
            holder.binding.run {
                this.tv0.text = item.name
                this.tv1.text = item.yieldValue ?: nullValue
                this.tv2.text = item.netPrice ?: nullValue
                // 日期去掉年份部分
                this.tv3.text = item.date?.substring(5) ?: nullValue
                this.tv4.text = item.fullPrice ?: nullValue

                // 可点击
                root.setOnClickListener { v -> openValuationDetail(item, position, v) }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationAdapter", e)
        }
    }

    /**
     * 打开估值内页
     */
    private fun openValuationDetail(item: BondF5ValuationItem, position: Int, view: View) {
        try {
            val context: Context = view.context
            // An explicit intent to the detail activity; the bond code and the position travel as
            // extras, with no shared session involved.
            val intent = Intent(view.context, BondF5ValuationDetailActivity::class.java)
            intent.putExtra("F5_WIND_CODE", item.windCode)
            // The position captured at bind time is sent as the tab index, so it stays stale if
            // rows move without being rebound.
            intent.putExtra("EXTRA_TAB_INDEX", position)
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationAdapter", e)
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BondF5ValuationViewHolder? = try {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BondF5ValuationItemBinding.inflate(layoutInflater, parent, false)
        BondF5ValuationViewHolder(binding)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationAdapter", e)
        null
    }

    override fun getItemCount(): Int = try {
        items.size
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationAdapter", e)
        0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? = try {
        createHolder(parent, viewType)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationAdapter", e)
        null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because createHolder only builds BondF5ValuationViewHolder.
            bindItem(holder as BondF5ValuationViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5ValuationAdapter", e)
        }
    }
}
