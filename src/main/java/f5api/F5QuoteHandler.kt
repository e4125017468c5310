/*
 * Callback contract that receives the wind code whose quote was updated.
 */
package f5api

interface F5QuoteHandler : ConfigIds {
    fun onQuoteUpdated(windCode: String)
}
