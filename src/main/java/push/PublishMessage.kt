package push

/**
 * A message that the IM server publishes to a subscriber: data sets, each the values of one
 * indicator (by its id), as text.
 */
class PublishMessage(private val dataSets: List<DataSet>) {

    fun dataSetCount(): Int = dataSets.size

    fun dataSetAt(index: Int): DataSet = dataSets[index]

    /** The values of one indicator. */
    class DataSet(private val indicatorId: Short, private val values: List<Any?>) {
        fun indicatorId(): Short = indicatorId

        fun values(): List<Any?> = values
    }
}
