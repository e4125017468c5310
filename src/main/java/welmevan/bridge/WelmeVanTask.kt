/*
 * Extends MessageParser with a load step that implementations must provide.
 */
package welmevan.bridge

import jn.MessageParser

interface WelmeVanTask : MessageParser {

    fun load()

}
