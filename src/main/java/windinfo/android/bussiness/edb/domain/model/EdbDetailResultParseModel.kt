package windinfo.android.bussiness.edb.domain.model

/**
 * One indicator's series as the EDB data request returns it: its code and its values, oldest
 * first. A value's date is yyyyMMdd, or yyyyMM for monthly and longer frequencies.
 */
class EdbDetailResultParseModel {
    var indexCode: String? = null
    var values: List<DataValue> = emptyList()

    class DataValue {
        var date: String = ""
        var value: Double = 0.0
        /** When the value was published, yyyyMM up to yyyyMMddHHmmss; empty when not known. */
        var publishDate: String = ""
        /** The decimal places the server gives the value with; null when not given. */
        var precise: Int? = null

        /**
         * The value's own precision: the server's when given, else the decimal places of the
         * value as written (at most 4), e.g. 12.5 gives 1 and 3.0 gives 0.
         */
        fun originPrecise(): Int {
            precise?.let { return it }
            if (value.isNaN() || value.isInfinite()) return 0
            val text = java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
            val dot = text.indexOf('.')
            return if (dot < 0) 0 else minOf(text.length - dot - 1, 4)
        }
    }
}
