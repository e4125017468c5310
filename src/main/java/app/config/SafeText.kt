package app.config

import android.text.TextUtils

/** The element at index; null when the array is null or has no such index. */
fun <T> Array<T>?.safeGet(index: Int): T? = this?.getOrNull(index)

/** Whether the two texts are the same (two nulls are). */
fun String?.isSameText(other: String?): Boolean = TextUtils.equals(this, other)
