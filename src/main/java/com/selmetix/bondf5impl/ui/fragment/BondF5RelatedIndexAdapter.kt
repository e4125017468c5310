/*
 * Shows related indices in a RecyclerView, one row each with a localized name plus latest value,
 * change and change ratio, all tinted by the change. setItems replaces the backing list and
 * redraws everything; RecyclerView then calls onCreateViewHolder and onBindViewHolder, which hand
 * off to createHolder and bindItem. Tapping a row writes that index's windCode into F5Session
 * before it launches the detail screen. Every method catches any Throwable and logs it under the
 * adapter's class name.
 */
package com.selmetix.bondf5impl.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import databinding.BondF5RelatedIndexItemBinding
import model.BondF5RelatedIndexItem
import v7.ChangeColorUtils

/**
 * 相关指数适配器
 */
internal class BondF5RelatedIndexAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list owned by the adapter; setItems copies the caller's elements into it, so later
     * changes to the caller's list are not seen here.
     */
    private val items = mutableListOf<BondF5RelatedIndexItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newDataList: List<BondF5RelatedIndexItem>) {
        try {
            items.clear()
            items.addAll(newDataList)
            // A full refresh is used because the whole list is replaced and no diff is computed.
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5RelatedIndexAdapter", e)
        }
    }

    fun bindItem(holder: BondF5RelatedIndexViewHolder, position: Int) {
        try {
            // A position outside the list leaves the holder as it was instead of throwing.
            val item = items.getOrNull(position) ?: return
            // 指数名称
            holder.binding.run {
                // The name follows the app language: nameCn when AppLanguageUtils reports Chinese,
                // nameEn otherwise.
                this.tv0.text = if (AppLanguageUtils.isChinese()) item.nameCn else item.nameEn
            }
            // 指数-数值
            holder.binding.run {
                // Missing numbers show "--".
                this.tv1.text = item.latestValue ?: "--"
                this.tv2.text = item.change ?: "--"
                this.tv3.text = item.changeRatio ?: "--"
                // One color is picked from the change string for all three numbers; a null change
                // is treated as "0".
                val color = ChangeColorUtils.getColor(item.change ?: "0")
                this.tv1.setTextColor(color)
                this.tv2.setTextColor(color)
                this.tv3.setTextColor(color)
            }
            // 指数-可点击
            holder.itemView.setOnClickListener { v -> openIndexDetail(holder, item, v) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5RelatedIndexAdapter", e)
        }
    }

    /**
     * 打开指数详情
     */
    private fun openIndexDetail(holder: BondF5RelatedIndexViewHolder, item: BondF5RelatedIndexItem, view: View) {
        try {
            val layoutParams = holder.itemView.layoutParams
            val intent = Intent("windinfo.android.WindInfoSpeedDetailActivity")
            // The code is stored in the shared session rather than in the intent, so it is set
            // before startActivity.
            F5Session.getInstance().setWindCodes(arrayOf(item.windCode))
            // The implicit action is limited to this app's package, so only an activity inside the
            // app can receive it.
            intent.setPackage(view.context.packageName)
            holder.itemView.context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5RelatedIndexAdapter", e)
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BondF5RelatedIndexViewHolder? = try {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BondF5RelatedIndexItemBinding.inflate(layoutInflater, parent, false)
        BondF5RelatedIndexViewHolder(binding)
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5RelatedIndexAdapter", e)
        null
    }

    override fun getItemCount(): Int = try {
        items.size
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5RelatedIndexAdapter", e)
        0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = try {
        // RecyclerView needs a non-null holder, so a null from createHolder turns into a
        // NullPointerException that is logged and rethrown.
        createHolder(parent, viewType)!!
    } catch (e: Throwable) {
        Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5RelatedIndexAdapter", e)
        throw e
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast holds because createHolder only ever builds this holder type.
            bindItem(holder as BondF5RelatedIndexViewHolder, position)
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("com.selmetix.bondf5impl.ui.fragment.BondF5RelatedIndexAdapter", e)
        }
    }
}
