package adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.bondmarketimpl.underwriting.model.ElementNode

/**
 * The entries of one underwriting filter list as tappable cells; a chosen entry is highlighted.
 * A tap hands the entry and its position to onItemClick, which changes the choices.
 */
class BondFilterShowViewAdapter(
    private val context: Context,
    private val onItemClick: (ElementNode, Int) -> Unit
) : RecyclerView.Adapter<BondFilterShowViewAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var dataList: MutableList<ElementNode>? = null

    fun setData(nodes: MutableList<ElementNode>?) {
        dataList = nodes
        notifyDataSetChanged()
    }

    fun getDataList(): MutableList<ElementNode>? = dataList

    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(8, 16, 8, 16)
            maxLines = 1
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val node = dataList?.getOrNull(position) ?: return
        holder.text.text = node.label
        holder.text.isSelected = node.isSelected
        holder.text.setTextColor(if (node.isSelected) Color.rgb(0x34, 0x98, 0xDB) else Color.rgb(0xAA, 0xAA, 0xAA))
        holder.text.setBackgroundColor(if (node.isSelected) Color.rgb(0x1E, 0x2E, 0x40) else Color.rgb(0x26, 0x26, 0x26))
        holder.text.setOnClickListener { onItemClick(node, holder.bindingAdapterPosition) }
    }
}
