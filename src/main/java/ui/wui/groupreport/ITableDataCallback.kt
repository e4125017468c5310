package ui.wui.groupreport

/** A report part's custom view that takes the part's main report data (its table); by default it takes none. */
interface ITableDataCallback {
    fun onMainReportData(child: Any?) {
    }
}
