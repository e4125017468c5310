package ui.chart

import ui.chart.utils.ColorArray

/**
 * The app's side of the chart library (WindChart): where the charts read the app's resources
 * from. Most of the app's charts read their colours themselves; those that ask the library get the
 * hint text colour (axis labels, a chart's notes) and the series colours, in order, from here.
 */
class WindChartResourceProvider {

    /** The colour of a chart's hint texts: a mid grey, readable on the dark and the light skin. */
    fun provideHintTextColor(): Int = HINT_TEXT_COLOR

    /** The colours of a chart's series, the first series' first. */
    fun provideChartColors(): ColorArray = ColorArray(*SERIES_COLORS)

    private companion object {
        const val HINT_TEXT_COLOR = 0xFF999999.toInt()
        val SERIES_COLORS = intArrayOf(0xFF50AFC6.toInt(), 0xFFF5A623.toInt(), 0xFFE94B3C.toInt(), 0xFF7ED321.toInt())
    }
}
