/*
 * List adapter that shows one report type name per row and reuses inflated rows through a
 * ViewHolder kept in each row's tag. When a click listener is set, each row's name view gets its
 * position as its tag and shares that one listener, so the listener reads the tag to find the
 * clicked item.
 */
package windinfo.android.bussiness.report.allreport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.ids.LayoutRes2
import app.ids.ViewIds

import ui.wui.adapter.ListBaseAdapter

class ReportTypeAdapter(context: Context, ) :
    ListBaseAdapter<String>(context) {

    /**
     * Only rows bound after this is set get the listener attached.
     */
    private var clickListener: View.OnClickListener? = null

    fun setClickListener(listener: View.OnClickListener?) {
        this.clickListener = listener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var myConvertView = convertView
        val statisticRankBean: String = getItemData(position)

        val holder: ViewHolder
        // New rows are inflated and get a holder. Recycled rows take back the holder stored in
        // their tag, which skips the findViewById lookups.
        if (myConvertView == null) {
            myConvertView = LayoutInflater.from(context).inflate(
                    LayoutRes2.rpp_item_report_type, parent,
                    false
            )
            holder = ViewHolder(
                    myConvertView.findViewById(
                            ViewIds.typeName
                    )
            )
            myConvertView.tag = holder
        } else {
            holder = myConvertView.tag as ViewHolder
        }
        // The item itself is the text shown, so the row displays the report type string as it is.
        holder.typeName.text = statisticRankBean
        // The position is stored as the tag so the listener knows which item was clicked
        clickListener ?. let {
            holder.typeName.tag = position
            holder.typeName.setOnClickListener(it)
        }
        return myConvertView
    }

    /**
     * ViewHolder
     */
    inner class ViewHolder(text: TextView) {

        val typeName: TextView

        init {
            typeName = text
        }
    }
}
