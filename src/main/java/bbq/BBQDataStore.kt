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

    @Synchronized
    fun getResults(): List<List<*>> = results.toList() + subResults
}
