/*
 * Turns a pushed subscription message into a map from indicator to a typed value. parsePublish
 * walks each data set and passes every string value to setValueById, which finds the indicator by
 * id and hands it to addValue. addValue parses the string by the indicator's value type: scalar
 * entries are overwritten and list entries are appended to. Once the map is filled, the
 * message-type indicator is read, and the map is logged unless that type is 6. Each method catches
 * any Throwable and logs it instead of rethrowing.
 */
package wind.wm.subscribe

import com.selmetix.log.log1.Logger
import app.config.JsonUtils2
import push.PublishMessage
import wind.wm.util.LogUtil
import java.util.HashMap

object WMSubSetValueAssist {

    @JvmField
    val indicators = WMIndicator.values()

    fun setValueById(map: HashMap<WMIndicator, IndicatorValue>, indID: Short, indValue: String) {
        try {
            // An id that matches no indicator is skipped without a log entry; if ids repeat, the
            // first match in declaration order wins.
            indicators.find { item -> item.id == indID }?.let {
                addValue(map, it, indValue)
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

    /**
     * 解析下发的订阅消息
     * */
    fun parsePublish(publish: PublishMessage): Map<WMIndicator, IndicatorValue>? {
        try {
            val map = hashMapOf<WMIndicator, IndicatorValue>()

            var i = 0
            val numDataSets: Int = publish.dataSetCount()
            while (i < numDataSets) {
                val dataIndID: Short = publish.dataSetAt(i).indicatorId()
                for (s in publish.dataSetAt(i).values()) {
                    // A non-string element makes this cast throw, which the outer catch turns into
                    // a logged error and a null result for the whole message.
                    setValueById(map, dataIndID, s as String)
                }
                i++
            }

            if (map.size > 0) {
                val messageType = IndicatorMapReader.findValue(map, WMIndicator.MESSAGETYPE)
                // Narrows the message type to a byte, or to null when it is missing or
                // non-numeric. Short, Int and Long keep only their low 8 bits, so an IntValue of
                // 262 becomes 6 and suppresses the log.
                when (messageType) {
                    is IndicatorValue.ByteValue -> {
                        messageType.value
                    }
                    is IndicatorValue.ShortValue -> {
                        messageType.value.toByte()
                    }
                    is IndicatorValue.IntValue -> {
                        messageType.value.toByte()
                    }
                    is IndicatorValue.LongValue -> {
                        messageType.value.toByte()
                    }
                    is IndicatorValue.StringValue -> {
                        null
                    }
                    is IndicatorValue.IntListValue -> {
                        null
                    }
                    is IndicatorValue.ListValue -> {
                        null
                    }
                    null -> {
                        null
                    }
                }.let {
                    // The map is logged when the type is missing or non-numeric, or when it is any
                    // byte other than 6.
                    if (it == null) {
                        LogUtil.log("wm_push_manager", "收到订阅消息:${JsonUtils2.toJson(map)}")
                    } else {
                        if (it != 6.toByte()) {
                            LogUtil.log("wm_push_manager", "收到订阅消息:${JsonUtils2.toJson(map)}")
                        }
                    }
                }
            }
            // An empty map is returned as it is; null only signals that an exception was caught.
            return map
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
            return null
        }
    }

    fun addValue(map: MutableMap<WMIndicator, IndicatorValue>, ind: WMIndicator, value: String) {
        try {
            // Scalar types replace any earlier value for the same indicator, so the last one in
            // the message wins. An unparsable number such as "abc" for an INT indicator returns
            // early and leaves the map unchanged.
            when (ind.valueType) {
                IndValueType.BYTE -> {
                    val toByteOrNull = value.toByteOrNull() ?: return
                    map[ind] = IndicatorValue.ByteValue(toByteOrNull)
                }
                IndValueType.SHORT -> {
                    val toShortOrNull = value.toShortOrNull() ?: return
                    map[ind] = IndicatorValue.ShortValue(toShortOrNull)
                }
                IndValueType.INT -> {
                    val toIntOrNull = value.toIntOrNull() ?: return
                    map[ind] = IndicatorValue.IntValue(toIntOrNull)
                }
                IndValueType.LONG -> {
                    val toLongOrNull = value.toLongOrNull() ?: return
                    map[ind] = IndicatorValue.LongValue(toLongOrNull)
                }
                IndValueType.STRING -> {
                    map[ind] = IndicatorValue.StringValue(value)
                }
                IndValueType.INT_LIST -> {
                    val toIntOrNull = value.toIntOrNull() ?: return
                    // The first value creates the list and later ones append in message order; if
                    // another value type is already stored under this key, the value is dropped.
                    val tmp = map.getOrPut(ind) { IndicatorValue.IntListValue(mutableListOf()) }
                    if (tmp is IndicatorValue.IntListValue) {
                        tmp.value.add(toIntOrNull)
                    }
                }
                IndValueType.STRING_LIST -> {
                    val tmp = map.getOrPut(ind) { IndicatorValue.ListValue(mutableListOf()) }
                    if (tmp is IndicatorValue.ListValue) {
                        tmp.value.add(value)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.getInstance().tryCatchLog(this::class.java.name, e)
        }
    }

}
