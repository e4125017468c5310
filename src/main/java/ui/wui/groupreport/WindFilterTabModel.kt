package ui.wui.groupreport

import android.view.View
import ui.wui.report.config.WindTableSimpleParam

/**
 * A filter row of a config-report group: the filters of the json asset configFile, for the set
 * param; a pick goes (under the middle filter key, when one is given) into the related sets, which
 * are asked again when a request is needed; the custom view shows at the row's end.
 */
class WindFilterTabModel(val configFile: String, val param: WindTableSimpleParam) : WindGroupTabModel {
    private var relatedParams: Array<out WindTableSimpleParam> = emptyArray()
    private var needRequest = false
    private var middleFilterKey: String? = null
    private var customView: View? = null

    fun setRelatedParams(params: Array<out WindTableSimpleParam>) {
        relatedParams = params
    }

    fun getRelatedParams(): Array<out WindTableSimpleParam> = relatedParams

    fun setNeedRequest(need: Boolean) {
        needRequest = need
    }

    fun isNeedRequest(): Boolean = needRequest

    fun setMiddleFilterKey(key: String?) {
        middleFilterKey = key
    }

    fun getMiddleFilterKey(): String? = middleFilterKey

    fun setCustomView(view: View?) {
        customView = view
    }

    fun getCustomView(): View? = customView
}
