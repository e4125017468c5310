package wind.wm.select

/** Told when a row of the select screen is selected or unselected, by the row's id. */
interface SelectionListener {
    fun onSelectionChanged(isSelected: Boolean, itemId: Int)
}
