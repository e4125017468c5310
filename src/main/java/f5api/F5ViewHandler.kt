/*
 * Contract that asks for the quote of one wind code to be refreshed.
 */
package f5api

interface F5ViewHandler : ConfigIds {
    fun refreshQuote(windCode: String)
}
