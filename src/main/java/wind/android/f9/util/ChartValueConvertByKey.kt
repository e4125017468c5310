/*
 * Rescales chart values by the unit chosen in a filter view. For the column keys given to the
 * constructor, processColumnValue divides the value by the first selected filter item's integer
 * value. Other columns, and calls with no selection or with a unit of 0, return the value
 * unchanged.
 */
package wind.android.f9.util

import ui.chart.IChartValueProcessor
import ui.filterview.view.CommonFilterView
import app.config.ListUtils

class ChartValueConvertByKey(
    private val filterView: CommonFilterView,
    private vararg val columnKey : String
) : IChartValueProcessor {
    companion object {
    }

    /**
     * Last non-zero scaled result, kept across calls on this instance, so the output for a zero
     * depends on which values were processed before it.
     */
    private var lastValue = 0.0

    override fun processColumnValue(
        columnKey: String?,
        columnValue: Double
    ): Double {
        var result = columnValue
        // Example: with unit 10000, a value of 25000 becomes 2.5, and a following 0 also yields
        // 2.5.
        if (this.columnKey.contains(columnKey)) {
            val selectedList = filterView.selected
            if (ListUtils.isNotEmpty(selectedList)) {
                val unit = selectedList[0].intValue()
                if(unit == 0){
                    return result
                }else{
                    result = result / unit
                    // a zero result falls back to the last non-zero value
                    if(result != 0.0){
                        lastValue = result
                    }else{
                        result = lastValue
                    }
                }
            }
        }
        return result
    }
}
