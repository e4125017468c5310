package eu

/** The codes and the quote indicators (their ids, e.g. 3 for the last price) that a real-time view asks for. */
class SpeedListModel {
    val windCodes = LinkedHashSet<String>()
    val indicators = LinkedHashSet<Int>()

    fun addIndicators(vararg ids: Int): SpeedListModel {
        ids.forEach { indicators.add(it) }
        return this
    }

    fun addWindCode(windCode: String): SpeedListModel {
        windCodes.add(windCode)
        return this
    }

    /** Forgets the codes; the indicators stay. */
    fun reset() {
        windCodes.clear()
    }
}
