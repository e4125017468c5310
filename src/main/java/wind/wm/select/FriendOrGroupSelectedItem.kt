package wind.wm.select

/** A chip of the select screen's selected row; a tap on it unselects the list row of the same id. */
class FriendOrGroupSelectedItem(
    private val id: Int,
    private val name: String,
    private val itemType: Int,
    private val listener: SelectionListener
) {
    fun getId(): Int = id

    fun getName(): String = name

    fun getItemType(): Int = itemType

    fun remove() = listener.onSelectionChanged(false, id)
}
