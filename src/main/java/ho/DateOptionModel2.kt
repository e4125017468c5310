package ho

/**
 * One expiry date of the option chain: date as the server gives it (yyyyMMdd), showString as the
 * date picker shows it; isSelected marks the date chosen by default.
 */
class DateOptionModel2(
    var date: String = "",
    var showString: String? = null,
    var isSelected: Boolean = false
)
