package ui.view.datepopview

/**
 * One date range of a date pop view: the text shown and the range, its start and end dates (either
 * may be null); isCustom marks the range that the user sets, starting from the dates given.
 */
class DateOptionModel @JvmOverloads constructor(
    var text: String?,
    var range: Array<String?>,
    var isCustom: Boolean = false
)
