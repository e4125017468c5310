package ui.wui.report.config

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The view a config-report page shows one report in (WConfigChartsTables.add): the report's
 * columns with the given keys get their titles and values from the adapter added for them
 * (addCustomReportAdapter, before the report is added), e.g. amounts in the unit a filter selects;
 * an adapter added without keys makes and binds the report's value cells itself.
 */
class ConfigReportView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val columnAdapters = mutableMapOf<String, IWindConfigReportAdapter>()

    /** The adapter of the whole report (added without column keys): its own cell views and bindings. */
    var reportAdapter: IWindConfigReportAdapter? = null

    init {
        orientation = VERTICAL
    }

    fun addCustomReportAdapter(adapter: IWindConfigReportAdapter, vararg columnKeys: String) {
        if (columnKeys.isEmpty()) {
            reportAdapter = adapter
        }
        columnKeys.forEach { columnAdapters[it] = adapter }
    }
}
