package ui.chart

/**
 * Told how a config-report page's request ended; each default does nothing, so a page overrides
 * only what it reacts to.
 */
interface IConfigCallback {
    /** The report service answered with the error code (or none came: -1). */
    fun onRequestError(code: Int) {}

    /** The report service answered; empty when no part got rows. */
    fun onRequestSuccess(empty: Boolean) {}
}
