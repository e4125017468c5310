/*
 * Shows InvestmentOpportunityModel rows in a RecyclerView, each with a time, a bond name, a source
 * and a yield rate. Creating a row goes onCreateViewHolder → createItemHolder, which inflates the
 * item layout into a holder. Binding goes onBindViewHolder → bindItem → holder.bind, which gets
 * the row's item through getItemData. Every step catches Throwable and passes it to Logger with
 * this class's name, so a failure leaves that row unbound instead of ending the call with an
 * exception.
 */
package windinfo.android.bussiness.stockpopularity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import app.ids.LayoutRes2
import app.ids.ViewIds
import ui.wui.adapter.RecyclerBaseAdapter
import app.config.DateUtils2
import windinfo.android.bussiness.stockpopularity.model.InvestmentOpportunityModel

class InvestmentOpportunitiesAdapter(context: Context) : RecyclerBaseAdapter<Any>(context) {

    /**
     * i is the view type. It is passed on, but createItemHolder inflates the same layout for every
     * type. A null from createItemHolder, or from this catch, is returned as it is.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder? {
        return try {
            createItemHolder(group, i)
        } catch (ignored: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.InvestmentOpportunitiesAdapter", ignored)
            null
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The cast assumes every holder came from createItemHolder. Any other holder type
            // throws ClassCastException here, which is caught and logged, and the row keeps
            // whatever it showed before.
            bindItem(holder as InvestmentOpportunityViewHolder, position)
        } catch (ignored: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.InvestmentOpportunitiesAdapter", ignored)
        }

    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): InvestmentOpportunityViewHolder? {
        try {
            // With attachToRoot set to false, the parent only supplies layout params, because
            // RecyclerView attaches the row view itself.
            val itemView = LayoutInflater.from(context).inflate(LayoutRes2.item_investment_opportunities, parent, false)
            return InvestmentOpportunityViewHolder(itemView)
        } catch (ignored: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.InvestmentOpportunitiesAdapter", ignored)
        }

        return null
    }

    fun bindItem(holder: InvestmentOpportunityViewHolder, position: Int) {
        try {
            // The item is cast to a nullable model, so a null item reaches bind and is skipped
            // there, while an item of another type throws and is logged.
            holder.bind(getItemData(position) as InvestmentOpportunityModel?)
        } catch (ignored: Throwable) {
            Logger.getInstance()
                .tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.InvestmentOpportunitiesAdapter", ignored)
        }

    }

    /**
     * The four views are looked up once per holder and reused on every bind of a recycled row.
     */
    inner class InvestmentOpportunityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeView: TextView
        val nameView: TextView
        val sourceShowView: TextView
        val valueView: TextView

        init {
            timeView = itemView.findViewById(ViewIds.time)
            nameView = itemView.findViewById(ViewIds.name)
            sourceShowView = itemView.findViewById(ViewIds.source_show)
            valueView = itemView.findViewById(ViewIds.value)
        }

        fun bind(data: InvestmentOpportunityModel?) {
            try {
                // A null model leaves the texts from the holder's previous row in place, since
                // nothing here clears them.
                if (data != null) {
                    // datetime goes to DateUtils2.formatDate together with the pattern strings
                    // yyyyMMddHHmmss and HH:mm:ss. Name, source and yield are assigned as they
                    // are, without formatting.
                    timeView.text = DateUtils2.formatDate(data.datetime, "yyyyMMddHHmmss", "HH:mm:ss")
                    nameView.text = data.bondName
                    sourceShowView.text = data.sourceShow
                    valueView.text = data.yieldRate
                }
            } catch (ignored: Throwable) {
                Logger.getInstance()
                    .tryCatchLog(
                        "windinfo.android.bussiness.stockpopularity.adapter.InvestmentOpportunitiesAdapter\$ViewHolder",
                        ignored
                    )
            }

        }
    }
}
