/*
 * Base for modules keyed by id; isEnabled tracks native registration.
 */
package wework

abstract class ModuleBase(val moduleId: Int) {
    var isEnabled: Boolean = false

    abstract fun onMessage(msgSn: String, bytes: ByteArray, extension: String): Boolean
}
