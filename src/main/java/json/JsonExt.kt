@file:JvmName("JsonExt")

package json

import com.google.gson.Gson

private val gson = Gson()

/** This object written as JSON; null gives "null". */
fun Any?.toJson(): String = gson.toJson(this)
