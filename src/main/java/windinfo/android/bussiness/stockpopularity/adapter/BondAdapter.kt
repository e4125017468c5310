package windinfo.android.bussiness.stockpopularity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutRes2
import app.ids.ViewIds
import ui.wui.adapter.RecyclerBaseAdapter
import windinfo.android.bussiness.stockpopularity.model.StockPopularityModel
import windinfo.android.bussiness.stockpopularity.view.BondPopularityListFragment

/**
 * The rows of the bond popularity list: rank, name, and the two values of the list's kind (a
 * bond's last deal and change, or a hot issuer's hot value and level). In bond mode (the bond
 * lists) a row also shows the bond's code and a settings button. A tap on a row, or on its
 * settings button, is told to the listener.
 */
class BondAdapter(context: Context) : RecyclerBaseAdapter<StockPopularityModel>(context) {

    interface OnItemActionListener {
        fun onItemClick(item: StockPopularityModel)

        fun onItemSettingClick(item: StockPopularityModel)
    }

    private var listener: OnItemActionListener? = null
    private var bondMode = true

    fun setOnItemActionListener(listener: OnItemActionListener) {
        this.listener = listener
    }

    fun setBondMode(bondMode: Boolean) {
        this.bondMode = bondMode
        notifyDataSetChanged()
    }

    /** Shows list, a list of bondType (BondPopularityListFragment's types). */
    fun setData(list: List<StockPopularityModel>, bondType: Int) {
        bondMode = bondType != BondPopularityListFragment.getHotType()
        setData(ArrayList(list))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(context).inflate(LayoutRes2.item_bond_popularity, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemData(position) ?: return
        (holder as Holder).apply {
            ranking.text = item.ranking.ifEmpty { (position + 1).toString() }
            name.text = item.name
            code.text = item.windCode
            code.visibility = if (bondMode) View.VISIBLE else View.GONE
            setting.visibility = if (bondMode) View.VISIBLE else View.GONE
            value2.text = item.price
            value3.text = item.priceChg
            itemView.setOnClickListener { listener?.onItemClick(item) }
            setting.setOnClickListener { listener?.onItemSettingClick(item) }
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ranking: TextView = view.findViewById(ViewIds.ranking)
        val name: TextView = view.findViewById(ViewIds.name)
        val code: TextView = view.findViewById(ViewIds.code)
        val value2: TextView = view.findViewById(ViewIds.price)
        val value3: TextView = view.findViewById(ViewIds.priceChange)
        val setting: View = view.findViewById(ViewIds.setting)
    }
}
