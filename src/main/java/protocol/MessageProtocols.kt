package protocol

import escape.enc
import tail.TailContext
import wind.net.model.response.BaseInfo
import wind.wm.manager.WMDataCenter
import wind.wm.manager.builder.body.BodyBuilder
import wind.wm.manager.builder.tail.TailModel
import wind.wm.manager.builder.tail.TailSubType

/**
 * One version of the IM message layout. A message is '|'-separated fields: a header that starts
 * with the version and the body type, the body that a BodyBuilder writes (each field ending with
 * '|'), and for 1.3 a tail field. The parsers in wind.wm.manager.parser read the same layouts.
 */
abstract class MessageProtocols(val version: String) {

    /** The header fields for a body of [bodyType], each followed by '|'. */
    protected abstract fun buildHeader(bodyType: Int, body: String): String

    /** The tail field(s) after the body; none by default. */
    protected open fun buildTail(body: Any?, extra: TailContext?): String = ""

    /**
     * The whole message for [body]. The body is built before the header, since a builder may only
     * know its type once it has built (CombinedBodyBuilder).
     */
    fun <T> buildMessage(builder: BodyBuilder<T>, body: T, extra: TailContext?): String {
        val bodyString = builder.build(body)
        return buildHeader(builder.getType(), bodyString) + bodyString + buildTail(body, extra)
    }

    /** A message around a body that is already written. */
    fun buildRaw(bodyType: Int, body: String): String = buildHeader(bodyType, body) + body + buildTail(null, null)

    object MessageEncoder {

        /** The message for [body] in [protocol]; null when there is no protocol. */
        fun <T> encode(protocol: MessageProtocols?, builder: BodyBuilder<T>, body: T): String? =
            protocol?.buildMessage(builder, body, null)

        /** The message around an already written body; null when there is no protocol. */
        fun encodeRaw(protocol: MessageProtocols?, bodyType: Int, body: String): String? =
            protocol?.buildRaw(bodyType, body)
    }
}

/** 1.1: the header is only the version and the body type. */
class PlainProtocol(version: String) : MessageProtocols(version) {
    override fun buildHeader(bodyType: Int, body: String): String = "$version|$bodyType|"
}

/**
 * 1.2 (and any version but 1.1 and 1.3): version|type|sub-version|sender id|body length|.
 */
open class ProtocolV12(version: String, val userId: Int, val subVersion: String) : MessageProtocols(version) {
    override fun buildHeader(bodyType: Int, body: String): String =
        "$version|$bodyType|$subVersion|$userId|${body.length}|"
}

/**
 * 1.3: the 1.2 header and body, then the tail field: [subMessageTail] when given (an item of a
 * forwarded record brings its own), else the body's tail model with the context's items, and the
 * smart-service language when the message goes to the smart service.
 */
class ProtocolV13(
    version: String,
    userId: Int,
    subVersion: String,
    val subMessageTail: String?,
    val isSmartService: Boolean
) : ProtocolV12(version, userId, subVersion) {

    override fun buildTail(body: Any?, extra: TailContext?): String {
        if (!subMessageTail.isNullOrEmpty()) return subMessageTail
        val tailModel = (body as? BaseInfo)?.tailModel ?: TailModel()
        extra?.items?.forEach { tailModel.add(it) }
        if (isSmartService && tailModel.smartServiceModel == null) {
            tailModel.smartServiceModel = TailSubType.SmartService(if (WMDataCenter.isChineseLocale) 1 else 2)
        }
        return tailModel.build().enc() + "|"
    }
}
