package utils

/**
 * Adds the item to the end of the list when there is one; a null (an item that could not be
 * made) is left out.
 */
fun <T : Any> MutableList<T>.addItem(item: T?) {
    if (item != null) {
        add(item)
    }
}
