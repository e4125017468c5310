/*
 * Holds the app version and channel as global mutable strings, exposed to Java as plain fields.
 */
package app.config2

import kotlin.jvm.JvmField

object AppConfig {

    @JvmField
    var appVersion: String = ""

    @JvmField
    var appChannel: String = ""
}
