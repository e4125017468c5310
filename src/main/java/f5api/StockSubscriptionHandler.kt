/*
 * Contract for subscribing and unsubscribing one wind code at a time.
 */
package f5api

interface StockSubscriptionHandler : ConfigIds {
    fun subscribe(windCode: String)
    fun unsubscribe(windCode: String)
}
