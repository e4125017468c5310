package jd

/** The same listener as filter.FilterListener, under the name the bond announcements tab imports. */
typealias FilterListener = filter.FilterListener
