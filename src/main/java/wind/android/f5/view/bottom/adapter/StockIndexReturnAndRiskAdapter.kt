package wind.android.f5.view.bottom.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import wind.android.f5.view.bottom.subview.StockIndexReturnAndRiskModel
import windinfo.android.brimelin.R

/** The rows of the index returns table, four columns each; the first row (the names) in bold. */
class StockIndexReturnAndRiskAdapter(private val context: Context) : BaseAdapter() {
    private var rows: List<StockIndexReturnAndRiskModel> = emptyList()

    fun setData(list: List<StockIndexReturnAndRiskModel>?) {
        rows = list?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = rows.size

    override fun getItem(position: Int): StockIndexReturnAndRiskModel = rows[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_stockindex_return_risk, parent, false)
        val row = rows[position]
        val texts = listOf(row.column0, row.column1, row.column2, row.column3)
        listOf(R.id.column0, R.id.column1, R.id.column2, R.id.column3).forEachIndexed { i, id ->
            val cell = view.findViewById<TextView>(id)
            cell.text = texts[i] ?: "--"
            cell.setTypeface(null, if (position == 0) Typeface.BOLD else Typeface.NORMAL)
        }
        return view
    }
}
