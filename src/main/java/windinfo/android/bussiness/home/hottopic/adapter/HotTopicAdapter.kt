package windinfo.android.bussiness.home.hottopic.adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import color.ColorUtils2
import format.NumberFormatter
import ui.wui.adapter.ListBaseAdapter
import windinfo.android.bussiness.home.hottopic.model.NewHotTopicModel

/**
 * The rows of the home hot topic card: each topic's name, and its change rate (in percent) in the
 * colour of a rise or a fall.
 */
class HotTopicAdapter(context: Context) : ListBaseAdapter<NewHotTopicModel>(context) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = convertView as? LinearLayout ?: newRow()
        val model = getItemData(position)
        val nameView = row.getChildAt(0) as TextView
        val rateView = row.getChildAt(1) as TextView
        nameView.text = model?.name ?: model?.windCode ?: ""
        val rate = model?.changeRate ?: 0f
        rateView.text = NumberFormatter.formatRate(rate, 2)
        rateView.setTextColor(ColorUtils2.getChangeColor(rate))
        return row
    }

    private fun newRow(): LinearLayout {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding, padding, padding)
        val name = TextView(context)
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val rate = TextView(context)
        rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        row.addView(rate, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return row
    }
}
