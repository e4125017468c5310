package tv

/**
 * Tells which securities a pick-to-add list shows as not to be picked (the overseas bond list in
 * its add-to-watchlist mode).
 */
interface DisabledCodeChecker {
    fun isDisabled(windCode: String): Boolean
}
