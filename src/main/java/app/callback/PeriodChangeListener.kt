/*
 * Declares a single-method callback that receives an integer period when it changes.
 */
package app.callback

interface PeriodChangeListener {
    fun onChange(period: Int)
}
