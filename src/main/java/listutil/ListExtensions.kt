package listutil

import app.config.ListUtils

/**
 * Adds the item to the end of the list, as ListUtils.add does.
 */
fun <T> MutableList<T>.addItem(item: T) {
    ListUtils.add(this, item)
}
