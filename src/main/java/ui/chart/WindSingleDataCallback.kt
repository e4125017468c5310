package ui.chart

/**
 * Hears the answer for one parameter set of a config-report page (by the set's name, e.g. "data0"):
 * the rows answered, as a data platform table (com.selmetix.sky.business.faster.model.Table), each
 * time the page's answer comes (WConfigChartsTables.addDataCallback).
 */
abstract class WindSingleDataCallback(val name: String) {
    abstract fun onMainReportData(data: Any)
}
