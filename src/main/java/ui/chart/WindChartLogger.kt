package ui.chart

import com.selmetix.log.log1.LogHelper

/**
 * The chart library's (WindChart) log: the app's log, under the tag "WindChart".
 */
class WindChartLogger {
    fun log(message: String) {
        LogHelper.d("WindChart", message)
    }
}
