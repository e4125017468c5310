package melsarel.model

/**
 * The bond header's quote subscription: the bond's code, and whether the header is on show (true)
 * or went off (false). No business of this build answers it: the bond's quotes are the panels'
 * under the header.
 */
class QuoteApi(val windCode: String, val isVisible: Boolean)
