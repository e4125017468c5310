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

    /** A title of the page's own over the report (e.g. one that tells what the answer holds); none while its content is empty. */
    val titleConfig = TitleConfig()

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

/** The text, gravity and bottom padding of a report view's own title. */
class TitleConfig {
    var content: String? = null
    var titleGravity: Int = android.view.Gravity.START
    var paddingBottom: Int = 0
}
