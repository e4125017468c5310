package com.selmetix.bondmarketimpl.bbq.filter

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger

/**
 * The cells of one BBQ filter group: a tap checks an option (one only, or several when
 * multiChecked); the group's "all" option and the others exclude each other, and with none left
 * the "all" option is checked again. Each change reports the whole list with its checks.
 */
class BBQOptSelectAdapter(private val multiChecked: Boolean = false) :
    RecyclerView.Adapter<BBQOptSelectAdapter.Holder>() {
    val data: MutableList<BBQFilterOptionsBean> = mutableListOf()
    private var onSelectChanged: ((List<BBQFilterOptionsBean>) -> Unit)? = null
    private var unableCallback: ((Int) -> Unit)? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setNewData(list: List<BBQFilterOptionsBean>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnSelectChanged(block: (List<BBQFilterOptionsBean>) -> Unit) {
        onSelectChanged = block
    }

    fun setUnableCallback(block: ((Int) -> Unit)?) {
        unableCallback = block
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        val height = (32 * parent.resources.displayMetrics.density).toInt()
        text.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
            setMargins(8, 8, 8, 8)
        }
        text.gravity = Gravity.CENTER
        text.textSize = 13f
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        holder.text.text = bean.name ?: ""
        holder.text.setBackgroundColor(
            when {
                !bean.enabled -> Color.TRANSPARENT
                bean.checked -> Color.parseColor("#FF1D9DD7")
                else -> Color.parseColor("#FFE8E8E8")
            }
        )
        holder.text.setTextColor(if (bean.checked) Color.WHITE else Color.parseColor("#FF333333"))
        holder.text.setOnClickListener {
            try {
                toggle(holder.bindingAdapterPosition)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.bondmarketimpl.bbq.filter.BBQOptSelectAdapter", e)
            }
        }
    }

    /** Checks or unchecks the option at this position, as a tap does. */
    fun toggle(position: Int) {
        val bean = data.getOrNull(position) ?: return
        if (!bean.enabled) {
            if (bean.name != null) unableCallback?.invoke(position)
            return
        }
        if (!multiChecked || bean.isAll) {
            data.forEach { it.checked = false }
            bean.checked = true
        } else {
            bean.checked = !bean.checked
            data.filter { it.isAll }.forEach { it.checked = false }
            if (data.none { it.checked }) data.firstOrNull { it.isAll }?.checked = true
        }
        notifyDataSetChanged()
        onSelectChanged?.invoke(data.toList())
    }
}
