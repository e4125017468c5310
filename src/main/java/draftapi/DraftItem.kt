package draftapi

/**
 * A roadshow draft in the draft box: its title, planned start time (milliseconds) and live id.
 */
class DraftItem(val title: String?, val startTime: Long, val id: Int)
