package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import futures.capitalflow.FutureCapitalFlowDetail
import windinfo.android.brimelin.R

/**
 * The list of days of a futures product's seasonal capital flow page, newest first: each day's
 * date, the figure the page charts (capital flow, sunk capital or open interest, by the page's
 * type), its change against the day before (shown only for sunk capital and open interest, as
 * the page's header shows that column) and the change rate; "--" for what a row lacks.
 */
class CapitalFlowAdapter : RecyclerView.Adapter<CapitalFlowAdapter.Holder>() {
    private val rows = mutableListOf<FutureCapitalFlowDetail>()
    private var capitalType = 0

    fun setData(list: List<FutureCapitalFlowDetail>, capitalType: Int) {
        rows.clear()
        rows.addAll(list)
        this.capitalType = capitalType
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_capital_flow_detail, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        val (value, change) = when (capitalType) {
            0 -> row.netInflow to row.netInflowChange
            1 -> row.mainInflow to row.netInflow
            2 -> row.netAmount to row.latestPrice
            else -> null to null
        }
        holder.date.text = row.date ?: "--"
        holder.value.text = value ?: "--"
        holder.change.visibility = if (capitalType == 0) View.GONE else View.VISIBLE
        holder.change.text = change ?: "--"
        holder.changeRate.text = row.turnover ?: "--"
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tvDate)
        val value: TextView = view.findViewById(R.id.tvValue)
        val change: TextView = view.findViewById(R.id.tvChange)
        val changeRate: TextView = view.findViewById(R.id.tvChangeRate)
    }
}
