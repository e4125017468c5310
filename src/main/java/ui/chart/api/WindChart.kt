package ui.chart.api

import ui.chart.WindChartLogger
import ui.chart.WindChartResourceProvider

/**
 * The chart library's set-up: the app's resource provider and log, which the app's config hands
 * it at start.
 */
object WindChart {
    lateinit var res: WindChartResourceProvider
        private set

    var logger: WindChartLogger? = null
        private set

    @JvmStatic
    fun init(res: WindChartResourceProvider, logger: WindChartLogger) {
        this.res = res
        this.logger = logger
        logger.log("WindChart ready")
    }
}
