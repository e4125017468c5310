package wind.wm.subscribe

/** How the text value of a pushed indicator is read (WMSubSetValueAssist.addValue). */
enum class IndValueType { BYTE, SHORT, INT, LONG, STRING, INT_LIST, STRING_LIST }

/**
 * The indicators (fields) of a chat message that the IM server pushes to a subscriber: each has
 * the id the push names it by and how its value is read. The ids are this build's numbering: the
 * IM server itself is not part of it (see WMSubscribeManager).
 */
enum class WMIndicator(val id: Short, val valueType: IndValueType) {
    MESSAGETYPE(1, IndValueType.BYTE),
    SENDERIMUSERID(2, IndValueType.INT),
    RECEIVERIMUSERID(3, IndValueType.INT),
    GROUPID(4, IndValueType.INT),
    SENDTIME(5, IndValueType.STRING),
    MSGTAG(6, IndValueType.STRING),
    GROUPCHATINFO(7, IndValueType.STRING),
    CLIENTINFO(8, IndValueType.STRING)
}

/** The value of one pushed indicator, in the type its [IndValueType] gives. */
sealed class IndicatorValue {
    class ByteValue(val value: Byte) : IndicatorValue()
    class ShortValue(val value: Short) : IndicatorValue()
    class IntValue(val value: Int) : IndicatorValue()
    class LongValue(val value: Long) : IndicatorValue()
    class StringValue(val value: String) : IndicatorValue()
    class IntListValue(val value: MutableList<Int>) : IndicatorValue()
    class ListValue(val value: MutableList<String>) : IndicatorValue()
}

/** Reads the indicators of one pushed message. */
object IndicatorMapReader {

    fun findValue(map: Map<WMIndicator, IndicatorValue>, indicator: WMIndicator): IndicatorValue? = map[indicator]

    fun readIndicator(map: Map<WMIndicator, IndicatorValue>, indicator: WMIndicator): IndicatorValue? = map[indicator]

    /**
     * The conversation the message belongs to: its group when it has one (a positive group id),
     * else the other user of the one-to-one chat: the receiver for a message this user sent (from
     * another device), the sender otherwise. Null when the ids are missing.
     */
    fun readConversationId(map: Map<WMIndicator, IndicatorValue>): Int? {
        readInt(map[WMIndicator.GROUPID])?.takeIf { it > 0 }?.let { return it }
        val sender = readInt(map[WMIndicator.SENDERIMUSERID]) ?: return null
        return if (sender == wind.wm.manager.WMDataCenter.loginUserId) readInt(map[WMIndicator.RECEIVERIMUSERID]) else sender
    }

    private fun readInt(value: IndicatorValue?): Int? = when (value) {
        is IndicatorValue.ByteValue -> value.value.toInt()
        is IndicatorValue.ShortValue -> value.value.toInt()
        is IndicatorValue.IntValue -> value.value
        is IndicatorValue.LongValue -> value.value.toInt()
        else -> null
    }
}
