package windinfo.android.bussiness.index_institute_detail.appelt.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.f5speed.IndicatorSnapshot
import wind.android.f5.view.element.kline.BaseHelp
import windinfo.android.bussiness.index_institute_detail.appelt.model.ReportRankingModel
import java.util.Locale

/**
 * The rows of the research-report ranking, in rank order: the rank, the security's name (its code
 * until the quote names it) and its change (indicator 81, coloured up or down); a tap reports the
 * row to the item click listener.
 */
class ReportRankingAdapter(private val context: Context) : RecyclerView.Adapter<ReportRankingAdapter.RowHolder>() {

    interface OnItemClickListener {
        fun onItemClick(itemData: ReportRankingModel?, position: Int)
    }

    var dataList: List<ReportRankingModel> = emptyList()
        private set
    private val names = HashMap<String, String>()
    private val changes = HashMap<String, Float>()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun setData(list: List<ReportRankingModel>?) {
        dataList = list ?: emptyList()
        notifyDataSetChanged()
    }

    /** Takes a quote push: the name (131) and change (81) of each code that has them. */
    fun updateIndicators(data: Map<String, IndicatorSnapshot>?) {
        data?.values?.forEach { snapshot ->
            val code = snapshot.code ?: return@forEach
            snapshot.getString(131)?.takeIf { it.isNotEmpty() }?.let { names[code] = it }
            snapshot.indicators[81]?.let { changes[code] = it.indValue }
        }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val padding = (10 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val rank = TextView(context)
        val name = TextView(context)
        val change = TextView(context)
        change.gravity = Gravity.END
        row.addView(rank, LinearLayout.LayoutParams((32 * context.resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(change, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return RowHolder(row, rank, name, change)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val model = dataList[position]
        holder.rank.text = (position + 1).toString()
        holder.name.text = names[model.targetCode] ?: model.targetCode
        val change = changes[model.targetCode]
        holder.change.text = if (change == null) "--" else String.format(Locale.US, "%+.2f%%", change)
        holder.change.setTextColor(
            when {
                change == null || change == 0f -> BaseHelp.huibai_Color
                change > 0 -> BaseHelp.up_Color
                else -> BaseHelp.down_Color
            }
        )
        holder.itemView.setOnClickListener { listener?.onItemClick(model, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = dataList.size

    class RowHolder(view: LinearLayout, val rank: TextView, val name: TextView, val change: TextView) :
        RecyclerView.ViewHolder(view)
}
