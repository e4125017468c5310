package wind.net.datamodel

import com.selmetix.sky.api.data.ByteStreamReader
import wind.wm.manager.WMDataCenter

/**
 * Writes the parts that the IM (chat) requests share into a request body. Each request body starts
 * with the IM header of its protocol revision (RIII = 3, RIV = 4, ...): the revision as a short,
 * then the logged-in chat user's id as an int.
 */
object SerializeAssist {

    private fun serializeIMHeader(stream: ByteStreamReader, revision: Int) {
        stream.writeShort(revision.toShort())
        stream.writeInt(WMDataCenter.loginUserId)
    }

    @JvmStatic
    fun serializeIMHeaderRIII(stream: ByteStreamReader) = serializeIMHeader(stream, 3)

    @JvmStatic
    fun serializeIMHeaderRIV(stream: ByteStreamReader) = serializeIMHeader(stream, 4)

    @JvmStatic
    fun serializeIMHeaderRV(stream: ByteStreamReader) = serializeIMHeader(stream, 5)

    @JvmStatic
    fun serializeIMHeaderRVII(stream: ByteStreamReader) = serializeIMHeader(stream, 7)

    @JvmStatic
    fun serializeIMHeaderRVIII(stream: ByteStreamReader) = serializeIMHeader(stream, 8)

    /** A string as the IM service reads it: its UTF-8 byte length as a short, then the bytes. */
    @JvmStatic
    fun serializeString(value: String?, stream: ByteStreamReader) {
        stream.writeString(value)
    }

    /** A list of ids: its count as a short, then each id as an int. */
    @JvmStatic
    fun serializeIntList(ids: IntArray?, stream: ByteStreamReader) {
        stream.writeShort((ids?.size ?: 0).toShort())
        ids?.forEach { stream.writeInt(it) }
    }

    /** A list of property ids: its count as a short, then each id as a byte. */
    @JvmStatic
    fun serializePropIdList(propIds: ByteArray?, stream: ByteStreamReader) {
        stream.writeShort((propIds?.size ?: 0).toShort())
        propIds?.forEach { stream.writeByte(it) }
    }
}
