/*
 * Holds the start and end index of the data span picked by a range selector, on top of the
 * IRangeModel base. Each accessor wraps the field access in try/catch. A failing read logs through
 * Logger and reports 0, and a failing write logs and keeps the old value.
 */
package chart.range

import com.selmetix.log.log1.Logger

import ui.rangeselector.model.IRangeModel

/**
 * THe wrapper of indices clipped by range selector
 */
class ChartIndexRangeModel(startIndex: Int, endIndex: Int) : IRangeModel() {

    /**
     * Starts from the constructor argument, and nothing ties it to endIndex, so a start greater
     * than the end is accepted.
     */
    var startIndex: Int = startIndex
        get() {
            return try {
                field
            } catch (ex: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.selector.ChartIndexRangeModel", ex)
                0
            }
        }
        set(value) {
            try {
                field = value
            } catch (ex: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.selector.ChartIndexRangeModel", ex)
            }
        }

    var endIndex: Int = endIndex
        get() {
            return try {
                field
            } catch (ex: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.selector.ChartIndexRangeModel", ex)
                0
            }
        }
        set(value) {
            try {
                field = value
            } catch (ex: Throwable) {
                Logger.getInstance().tryCatchLog("com.selmetix.f5.header.view.selector.ChartIndexRangeModel", ex)
            }
        }
}
