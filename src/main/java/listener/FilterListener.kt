package listener

/** The same listener as filter.FilterListener, under the name the announcements tab imports. */
typealias FilterListener = filter.FilterListener
