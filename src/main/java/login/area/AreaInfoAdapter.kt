/*
 * Shows area entries, each with a country name and code, in a RecyclerView, and passes the tapped
 * entry's country code to a listener. Rows come from an internal list that is filled at
 * construction and replaced by setData. getSectionPosition maps a letter's char code to the first
 * row whose countryLetter starts with that letter, for jumping to a section. The name is shown in
 * Chinese or English depending on the app language, and most entry points catch Throwable, log it
 * and return a fallback.
 */
package login.area

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutRes2
import app.ids.ViewIds
import com.selmetix.log.log1.Logger
import com.selmetix.util.AppLanguageUtils
import java.util.Locale
import windinfo.android.bussiness.login.model.AreaInfo

class AreaInfoAdapter(context: Context, data: List<AreaInfo>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When no listener is set, the safe call means taps do nothing.
     */
    private var listener: OnAreaClickListener? = null

    /**
     * addAll copies the entries into this list, so later changes to the caller's list are not
     * seen.
     */
    private val areas: MutableList<AreaInfo> = ArrayList()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val context: Context
    /**
     * section is compared with the char code of the uppercased first letter. For example, 67
     * matches 'C' and returns the first row whose countryLetter starts with c or C. The result is
     * -1 when nothing matches or section is null, and 0 when anything throws, such as an empty
     * countryLetter.
     */
    fun getSectionPosition(section: Int?): Int {
        try {
            val itemCount = itemCount
            for (i in 0 until itemCount) {
                val sortLetters = areas[i].countryLetter.uppercase(Locale.getDefault())
                val firstLetter = sortLetters[0]
                if (firstLetter.code == section) {
                    return i
                }
            }
            return -1
        } catch (e: Throwable) {
            // errors are logged and a fallback value is returned
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.adapter.AreaInfoAdapter", e)
            return 0
        }
    }

    override fun getItemCount(): Int {
        try {
            return areas.size
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.adapter.AreaInfoAdapter", e)
            return 0
        }
    }

    /**
     * Each view is found once per holder and stored in its nullable fields, which bindAreaItem
     * null-checks before use.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(LayoutRes2.item_area, parent, false)
        val viewHolder = AreaViewHolder(view)
        viewHolder.areaLayout = view.findViewById(ViewIds.area_layout_id)
        viewHolder.countryNameView = view.findViewById(ViewIds.country_name_id)
        viewHolder.countryCodeView = view.findViewById(ViewIds.country_code_id)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            (holder as AreaViewHolder?)?.let { bindAreaItem(it, position) }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.adapter.AreaInfoAdapter", e)
        }
    }

    private fun bindAreaItem(holder: AreaViewHolder, position: Int) {
        // An out-of-range position gives null and leaves the row unchanged.
        val info = areas.getOrNull(position)
        if (info == null) return
        holder.countryNameView?.let { countryNameView ->
            if (AppLanguageUtils.isChinese()) {
                countryNameView.text = info.countryName
            } else {
                countryNameView.text = info.countryEnName
            }
        }
        holder.countryCodeView?.let { countryCodeView ->
            countryCodeView.text = info.countryCode
        }
        // The listener field is read at tap time, so calling setOnAreaClickListener after binding
        // still takes effect.
        holder.areaLayout?.setOnClickListener { view ->
            try {
                listener?.onAreaClick(info.countryCode)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.adapter.AreaInfoAdapter", e)
            }
        }
    }

    fun setOnAreaClickListener(listener: OnAreaClickListener?) {
        this.listener = listener
    }

    interface OnAreaClickListener {
        fun onAreaClick(countryCode: String?)
    }

    /**
     * Null or empty input returns early and keeps the current rows; otherwise all rows are
     * replaced and the whole list is refreshed.
     */
    fun setData(newData: List<AreaInfo>?) {
        try {
            if (newData == null || newData.isEmpty()) return
            areas.clear()
            areas.addAll(newData)
            notifyDataSetChanged()
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.login.adapter.AreaInfoAdapter", e)
        }
    }

    class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var areaLayout: LinearLayout? = null
        var countryNameView: TextView? = null
        var countryCodeView: TextView? = null
    }

    /**
     * This runs after the property initializers above, so areas already exists; null data leaves
     * the list empty until setData.
     */
    init {
        if (data != null) {
            areas.addAll(data)
        }
        this.context = context
    }
}
