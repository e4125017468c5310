/*
 * Backs a BaseAdapter list with RelatedBondModel rows showing name, term, traded yield, bid, offer
 * and coupon. setData replaces the contents of the backing list and invalidates the attached view.
 * getView reuses convertView through the holder kept in its tag and binds the row. It then scrolls
 * the row's horizontal section to match scrollReferenceView, so recycled rows line up with it.
 * Every method except getItemId catches errors and logs them, then falls back to 0, to null or to
 * doing nothing.
 */
package windinfo.android.bussiness.stockpopularity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.log.log1.Logger
import format.NumberFormatter
import app.ids.LayoutRes2
import app.ids.ViewIds
import app.config.ListUtils
import v7.ColorUtils2
import windinfo.android.bussiness.stockpopularity.model.RelatedBondModel

class RelatedBondAdapter : BaseAdapter() {
    //用于同步滚动的目标View
    var scrollReferenceView: View? = null
    /**
     * Set to an empty list in init, and setData changes it in place rather than replacing it, so
     * the !! uses hold unless a caller assigns null.
     */
    var items: ArrayList<RelatedBondModel>?

    init {
        items = ArrayList()
    }

    /**
     * The list copies dataList, so later changes to the caller's list are not seen until setData
     * is called again. Duplicate entries are kept as they come.
     */
    fun setData(dataList: List<RelatedBondModel>) {
        try {
            items!!.clear()
            items!!.addAll(dataList)
            notifyDataSetInvalidated()
        } catch (ignored: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.RelatedBondAdapter", ignored)
        }

    }

    /**
     * The count is 0 for an empty list or a null list, and also when any error occurs.
     */
    override fun getCount(): Int {
        return try {
            if (ListUtils.isEmpty(items)) 0 else items!!.size
        } catch (ignored: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.RelatedBondAdapter", ignored)
            0
        }

    }

    override fun getItem(position: Int): Any? {
        try {
            return ListUtils.getAt(items, position)
        } catch (ignored: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.RelatedBondAdapter", ignored)
            return null
        }

    }

    /**
     * Ids are the positions themselves, so the same id can refer to a different bond after
     * setData.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        try {
            // Without a parent there is no context to inflate with, so convertView is returned
            // without binding, which is null when no view can be recycled.
            val context = parent?.context ?: return convertView

            val viewHolder: RelatedBondViewHolder?
            val itemView: View
            if (convertView == null) {
                // The layout is inflated with a null root, so the XML root's layout params are not
                // applied. The holder is stored as the tag so that later calls can reuse it.
                viewHolder = RelatedBondViewHolder(LayoutInflater.from(context).inflate(LayoutRes2.item_related_bond, null))
                itemView = viewHolder.itemView
                itemView.setTag(viewHolder)
            } else {
                // This relies on convertView coming from this adapter with a holder in its tag. If
                // it does not, the cast fails and the catch makes getView return null.
                viewHolder = convertView.getTag() as RelatedBondViewHolder
                itemView = convertView
            }

            viewHolder.bind(ListUtils.getAt(items, position) as RelatedBondModel?)

            // This copies the reference's horizontal offset onto the row. For example, a reference
            // at scrollX 120 and a row at 0 lead to scrollTo(120, 0), and equal offsets skip the
            // call. It is needed because a recycled row keeps the offset it had at its previous
            // position.
            if (scrollReferenceView != null) {
                val scrollX = scrollReferenceView!!.getScrollX()
                val view = viewHolder.getScrollLayout()
                if (view!!.getScrollX() != scrollX) {
                    view.scrollTo(scrollX, 0)
                }
            }

            return itemView
        } catch (ignored: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.RelatedBondAdapter", ignored)
        }

        return null
    }

    /**
     * It extends RecyclerView.ViewHolder only to hold itemView and the looked-up views.
     * BaseAdapter does not manage it, so getView keeps it in the row's tag instead.
     */
    inner class RelatedBondViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        @JvmField
        val scrollLayout: LinearLayout
        val termNoteView: TextView
        val tradePriceView: TextView
        val bidView: TextView
        val ofrView: TextView
        val couponRateView: TextView

        init {

            nameView = itemView.findViewById(ViewIds.name)
            scrollLayout = itemView.findViewById(ViewIds.scroll_layout)
            termNoteView = itemView.findViewById(ViewIds.term_note)
            tradePriceView = itemView.findViewById(ViewIds.trade_price)
            bidView = itemView.findViewById(ViewIds.bid)
            ofrView = itemView.findViewById(ViewIds.ofr)
            couponRateView = itemView.findViewById(ViewIds.coupon_rate)
        }

        fun getScrollLayout(): LinearLayout? {
            return try {
                scrollLayout
            } catch (ignored: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.RelatedBondAdapter\$ViewHolder", ignored)
                null
            }

        }

        fun bind(data: RelatedBondModel?) {
            try {
                // A null model leaves the previous row's texts and colors on a recycled view.
                if (data != null) {

                    nameView.text = data.bondName
                    termNoteView.text = data.termNote
                    // yieldRate and couponRate go through NumberFormatter.format with 4 and 2
                    // respectively and the string "-". Bid and offer are assigned without
                    // formatting.
                    tradePriceView.text = NumberFormatter.format(data.yieldRate, 4, "-")

                    bidView.text = data.yieldRateBid
                    ofrView.text = data.yieldRateOfr
                    couponRateView.text = NumberFormatter.format(data.couponRate, 2, "-")

                    // The bid and offer colors are fixed per column from toColor(1f) and
                    // toColor(-1f) and do not depend on the row's data.
                    bidView.setTextColor(ColorUtils2.toColor(1f))
                    ofrView.setTextColor(ColorUtils2.toColor(-1f))
                }
            } catch (ignored: Throwable) {
                Logger.getInstance()
                    .tryCatchLog("windinfo.android.bussiness.stockpopularity.adapter.RelatedBondAdapter\$ViewHolder", ignored)
            }

        }
    }
}
