package com.milerix.android.iwind.handler.parser

import wind.wm.manager.parser.body.BodyParser
import java.nio.charset.Charset

/**
 * Reads a function message (type 10) of one kind: body[0] names the kind (subType), the fields
 * after it are the kind's own, still Base64 as sent. A message of another kind gives null; one of
 * this kind is handed whole (body[0] included) to [read].
 */
open class ListMessageParser<T>(
    override val messageType: Int,
    private val subType: Int,
    private val read: (List<String>) -> T?
) : BodyParser<T> {

    override fun parse(header: List<String>, body: List<String>, charset: Charset): T? =
        if (body.firstOrNull()?.toIntOrNull() == subType) read(body) else null
}
