package utils

/** The element at index; null when the list is null or has no such index. */
fun <T> List<T>?.safeGet(index: Int): T? = this?.getOrNull(index)
