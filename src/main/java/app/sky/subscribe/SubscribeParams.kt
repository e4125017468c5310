/*
 * Holds one subscription's index, short type code and value list for copying into a prepared
 * subscription; null values are skipped.
 */
package app.sky.subscribe

import java.util.Vector

class SubscribeParams {
    @JvmField
    var index = -1
    @JvmField
    var type: Short = 0
    @JvmField
    val values = Vector<Any>()

    fun addValue(value: Any?) {
        if (value == null) return
        values.add(value)
    }

    fun getIndex() = index
    fun getType() = type
    fun getValues() = values

    fun setIndex(value: Int) { index = value }
    fun setType(value: Short) { type = value }
}
