package wind.android.f9.activity.bond.government.model

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.config.ResourceUtils2
import distribution.BondStockDistributionViewModel
import res.StringIds
import windinfo.android.brimelin.R

/**
 * The issuers' list of the government issuer page (GoveIssuerInfoFragment): one row an issuer, its
 * name and its bonds' balance with the hundred-million-CNY unit ("--" when the answer has none).
 */
class IssuerInfoAdapter(private val context: Context) : BaseAdapter() {
    var dataList: ArrayList<BondStockDistributionViewModel> = ArrayList()

    override fun getCount(): Int = dataList.size

    override fun getItem(position: Int): BondStockDistributionViewModel = dataList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_gove_issuer, parent, false)
        val item = getItem(position)
        view.findViewById<TextView>(R.id.tv_issuer_name).text = item.name
        view.findViewById<TextView>(R.id.tv_issuer_balance).text =
            if (TextUtils.isEmpty(item.balance)) "--" else item.balance + ResourceUtils2.getString(StringIds.hundred_million_cny)
        return view
    }
}
