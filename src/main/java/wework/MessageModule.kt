/*
 * Module base whose onMessage declines by default, so the manager passes the message on to
 * processMessage; subclasses also receive a typed session handle.
 */
package wework

import org.json.JSONException

abstract class MessageModule<T>(moduleId: Int) : ModuleBase(moduleId) {
    override fun onMessage(msgSn: String, bytes: ByteArray, extension: String): Boolean {
        return false
    }

    @Throws(JSONException::class)
    abstract fun processMessage(
        moduleId: Int,
        msgSn: String,
        bytes: ByteArray,
        extension: String
    ): Boolean

    abstract fun onSessionReady(sessionHandle: T?)
}
