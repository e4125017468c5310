package ui.chart

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ui.filterview.view.CommonFilterView
import ui.wui.report.config.ConfigReportEngine
import ui.wui.report.config.WindTableSimpleParam

/**
 * A page of the config-report engine laid out by its own layout: each part is shown in the view
 * that the page hands in with it (add), and all parts are asked for together from the page's
 * report service.
 */
class WConfigChartsTables @JvmOverloads constructor(
    fragment: Fragment,
    serviceId: Long,
    version: String = "1.0"
) : ConfigReportEngine(fragment, serviceId, version) {

    @JvmOverloads
    fun cardTableMode(card: Boolean = true): WConfigChartsTables {
        cardMode = card
        return this
    }

    /** Filter views for the sets of params, as the json asset assetName describes them. */
    fun addFilter(views: Array<out CommonFilterView>, assetName: String, vararg params: WindTableSimpleParam): WConfigChartsTables {
        attachFilters(views, assetName, params)
        return this
    }

    /**
     * A tab row whose tabs come from the rows answered for the first set; a picked tab goes into
     * every set, listener hears the caption and position, and the page asks again.
     */
    fun addScrollTabView(tabView: ui.wui.weight.ScrollStockTabView, listener: (String?, Int) -> Unit,
                         vararg params: WindTableSimpleParam): WConfigChartsTables {
        attachTabs(tabView, params, listener)
        return this
    }

    /** A filter whose options come from the rows answered for param, the first one picked. */
    fun addFilter(view: CommonFilterView, param: WindTableSimpleParam): WConfigChartsTables {
        attachFilterRequest(view, param)
        return this
    }

    /** Shows the report that xmlRes configures, fed by param, in view; processor turns chart values into the drawn ones. */
    @JvmOverloads
    fun add(view: ViewGroup, layout: Int, parameter: WindTableSimpleParam, processor: IChartValueProcessor? = null): WConfigChartsTables {
        addPartTo(view, KIND_TABLE, layout, parameter).processor = processor
        return this
    }

    /**
     * Asks again after the page changed these sets (a filter's pick); the report service answers
     * all the page's sets at once, so every part is asked for.
     */
    fun submit(vararg params: WindTableSimpleParam) {
        if (params.isNotEmpty()) submit()
    }

    /** Tells callback the rows answered for the set it names, as a table, each time an answer comes. */
    fun addDataCallback(callback: WindSingleDataCallback): WConfigChartsTables {
        dataCallbacks.add(callback)
        return this
    }

    /** Told how each request ends (an error code, or whether every part came back empty). */
    fun addEmptyDataListener(listener: IConfigCallback): WConfigChartsTables {
        requestListener = listener
        return this
    }
}
