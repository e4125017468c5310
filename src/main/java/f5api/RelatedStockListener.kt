/*
 * Callback that receives related stock identifiers; the default implementation ignores them.
 */
package f5api

interface RelatedStockListener {
    fun onRelatedStocksLoaded(relatedStocks: MutableList<String>) {

    }
}
