package common

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** The JSON text as an object; null when it is none or not an object. */
fun String?.toJsonObject(): JSONObject? = try {
    if (this.isNullOrEmpty()) null else JSON.parseObject(this)
} catch (e: Exception) {
    null
}

/** The JSON text as an array; an empty array when it is none or not an array. */
fun String?.toJsonArray(): JSONArray = try {
    if (this.isNullOrEmpty()) JSONArray() else JSON.parseArray(this) ?: JSONArray()
} catch (e: Exception) {
    JSONArray()
}

/** The value as JSON text ("null" for null). */
fun Any?.toJsonString(): String = JSON.toJSONString(this)

/** The JSON text read into a new object of type; null when it is none or does not fit. */
fun <T> String?.toBean(type: Class<T>): T? = try {
    if (this.isNullOrEmpty()) null else JSON.parseObject(this, type)
} catch (e: Exception) {
    null
}

/** The date text in the pattern from, written in the pattern to; the text unchanged when it does not parse. */
fun String?.formatDate(from: String, to: String): String {
    if (this.isNullOrEmpty()) return ""
    return try {
        SimpleDateFormat(to, Locale.US).format(SimpleDateFormat(from, Locale.US).parse(this)!!)
    } catch (e: ParseException) {
        this
    }
}
