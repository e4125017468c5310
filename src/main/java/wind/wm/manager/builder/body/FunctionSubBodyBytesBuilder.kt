/*
 * Passes a raw byte array through enc() and adds a trailing pipe; the type code is whatever
 * subType the caller supplies.
 */
package wind.wm.manager.builder.body

import escape.enc

class FunctionSubBodyBytesBuilder(val subType: Int) : BodyBuilder<ByteArray> {
    override fun build(body: ByteArray): String {
        return buildBody(body)
    }

    override fun getType() = subType

    fun buildBody(body: ByteArray): String {
        val sb = StringBuilder()
        sb.append(body.enc())
            .append("|")
        return sb.toString()
    }

}
