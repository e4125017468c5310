package ui.wui.groupreport

import ui.wui.report.config.WindTableSimpleParam

/**
 * A part of a config-report group shown with a layout of its own (layoutRes): its views tagged
 * with a column key show param's first row, and a view that is an IInitParamsCallback is handed
 * the part's init params (e.g. the security's code, or a tab's model as JSON) when it is shown.
 */
class WindCustomTabModel(val layoutRes: Int, val param: WindTableSimpleParam) : WindGroupTabModel {
    private var initParams: Any? = null

    fun setInitParams(params: Any?) {
        initParams = params
    }

    fun getInitParams(): Any? = initParams
}
