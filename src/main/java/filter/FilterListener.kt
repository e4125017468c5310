package filter

/** Hears a list's filter change: [isRegular] shows periodic reports only. */
fun interface FilterListener {
    fun onFilterChanged(isRegular: Boolean)
}
