/*
 * Formats report columns of share counts in the unit chosen in a filter view. Values are divided
 * by the first selected item's integer value, and column titles come from a unit-to-label map. The
 * formatColumnValue overloads send strings to formatStringValue and doubles to formatDoubleValue,
 * and formatColumnTitle uses getTitle. Missing, placeholder or unparsable values, and calls made
 * with no selection, yield "--".
 */
package wind.android.f9.util

import android.text.TextUtils
import com.selmetix.init.iface.IReInitConfig
import resources.StringIds
import service.AppContextHolder
import stock.NumberFormatter
import ui.filterview.view.CommonFilterView
import ui.wui.report.config.IWindConfigReportAdapter
import app.config.ListUtils
import app.config.ResourceUtils2

open class ReportTitleStockNumberAdapter(
    val filterView: CommonFilterView,
    private val labels: HashMap<Int, String>
) : IWindConfigReportAdapter {
    companion object {
        /**
         * Maps each unit size to its localized share label. The single-argument constructor uses
         * this map as labels.
         */
        val shareLabels = HashMap<Int, String>()

        /**
         * Registers a re-init callback that rebuilds the labels from resources, then fills them
         * once for first use.
         */
        init {
            AppContextHolder.instance.register(IReInitConfig::class.java, IReInitConfig {
                fillLabels()
            })
            fillLabels()
        }

        @JvmStatic
        fun fillLabels() {
            shareLabels.clear()
            shareLabels.put(1, ResourceUtils2.getString(StringIds.one_share))
            shareLabels.put(1000, ResourceUtils2.getString(StringIds.one_k_share))
            shareLabels.put(10000, ResourceUtils2.getString(StringIds.ten_k_share))
            shareLabels.put(1000000, ResourceUtils2.getString(StringIds.one_m_share))
            shareLabels.put(100000000, ResourceUtils2.getString(StringIds.hundred_m_share))
            shareLabels.put(1000000000, ResourceUtils2.getString(StringIds.one_b_share))
        }
    }

    /**
     * Shares the companion's map, so label refills show up in every instance built this way.
     */
    constructor(filterView: CommonFilterView) : this(filterView, shareLabels)

    fun formatDoubleValue(value: Double?): String {
        // Double.MAX_VALUE and Double.MIN_VALUE are treated like null and shown as "--".
        if (value == null || value == Double.MAX_VALUE || value == Double.MIN_VALUE) {
            return "--"
        }
        try {
            // 保留2位小数
            val selectedDataList = filterView.selected
            if (ListUtils.isNotEmpty(selectedDataList)) {
                val unit = selectedDataList[0].intValue()
                // A unit of 1 formats the raw value. Larger units divide first: 1234567.0 with
                // unit 10000 passes 123.4567 to fixFormatStr.
                if (unit == 1) {
                    return NumberFormatter.fixFormatStr(value.toString(), 2)
                } else {
                    return NumberFormatter.fixFormatStr((value / unit).toString() , 2)
                }
            }
        } catch (e: Exception) {
        }
        return "--"
    }
    fun formatStringValue(value: String?): String {
        if(TextUtils.isEmpty(value) || TextUtils.equals("--" , value)){
            return "--"
        }
        try {
            // 保留2位小数
            val selectedDataList = filterView.selected
            if (ListUtils.isNotEmpty(selectedDataList)) {
                val unit = selectedDataList[0].intValue()
                // Unit 1 returns the string as given, without formatting. Other units parse it as
                // a double, so non-numeric text throws and ends as "--".
                if (unit == 1) {
                    return value.toString()
                } else {
                    return NumberFormatter.fixFormatStr(value?.let { it.toDouble() / unit }.toString() , 2)
                }
            }
        } catch (e: Exception) {
        }
        return "--"
    }

    /**
     * With no selection, or a unit missing from labels, the title is ten_k_share, whereas value
     * formatting in the same state returns "--".
     */
    fun getTitle() : String {
        val selectedDataList = filterView.selected
        if (ListUtils.isEmpty(selectedDataList)) {
            return ResourceUtils2.getString(StringIds.ten_k_share)
        }
        val selectedItem = selectedDataList[0].intValue()
        if (labels.containsKey(selectedItem)) {
            val label = labels[selectedItem]
            if (label != null) {
                return label
            }
        }
        return ResourceUtils2.getString(StringIds.ten_k_share)
    }
    
    override fun formatColumnTitle(
        columnKey: String?,
        value: String?
    ): String {
        return getTitle()
    }
    override fun formatColumnValue(
        columnKey: String?,
        value: String?
    ): String {
        return formatStringValue(value)
    }

    override fun formatColumnValue(
        columnKey: String?,
        value: Double?
    ): String? {
        return formatDoubleValue(value)
    }
}
