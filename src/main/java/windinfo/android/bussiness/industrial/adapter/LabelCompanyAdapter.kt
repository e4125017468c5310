package windinfo.android.bussiness.industrial.adapter

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.config.NumberUtils2
import app.config.ResourceUtils2
import app.ids.ColorIds
import com.selmetix.base.cache.F5Session
import com.selmetix.log.log1.Logger
import industrymodel.LabelModel

/**
 * The company grid of an industry chain label: one cell per company with its name; a tap opens
 * the company's quote page. Compact cells are smaller, for the label tab that shows every company.
 */
class LabelCompanyAdapter(private val activity: FragmentActivity) : BaseAdapter() {
    private val companies = ArrayList<LabelModel.Company>()
    private var compact = false

    fun setData(list: List<LabelModel.Company>) {
        companies.clear()
        companies.addAll(list)
        notifyDataSetChanged()
    }

    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    override fun getCount(): Int = companies.size

    override fun getItem(position: Int): LabelModel.Company = companies[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val cell = convertView as? TextView ?: TextView(activity).apply {
            gravity = Gravity.CENTER
            setSingleLine()
            setTextColor(ResourceUtils2.getStyleColor(ColorIds.wind_neutral_normal_text_color_black, ColorIds.wind_neutral_normal_text_color_white))
        }
        val company = getItem(position)
        cell.text = company.getName()
        cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (compact) 12f else 14f)
        cell.setPadding(0, NumberUtils2.dp2px(if (compact) 4f else 8f), 0, NumberUtils2.dp2px(if (compact) 4f else 8f))
        cell.setOnClickListener {
            try {
                F5Session.openF5Page(activity, company.getCode())
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.industrial.adapter.LabelCompanyAdapter", e)
            }
        }
        return cell
    }
}
