package bbq

/**
 * The rows that the BBQ quote tables last had: a reply's rows and the rows pushed since, each as
 * its field values in the query's return-field order. Held until the next reply replaces them.
 */
object BBQDataStore {
    private val results = mutableListOf<List<*>>()
    private val subResults = mutableListOf<List<*>>()

    @Synchronized
    fun cacheResult(rows: List<List<*>>) {
        results.clear()
        results.addAll(rows)
        subResults.clear()
    }

    @Synchronized
    fun cacheSubResult(rows: List<List<*>>) {
        subResults.addAll(rows)
    }

    /** A reply's rows, as the older BBQ list caches them. */
    fun cacheRequestData(rows: List<List<*>>) = cacheResult(rows)

    /** Pushed rows, as the older BBQ list caches them (each a row's field values). */
    fun cacheSubscribeData(rows: List<*>) = cacheSubResult(rows.filterIsInstance<List<*>>())

    @Synchronized
    fun getResults(): List<List<*>> = results.toList() + subResults
}
