/*
 * Callbacks for sharing, floating and a three-finger slide, none with defaults.
 */
package app.webshell.plugin

interface ShareListener {
    fun onShare()
    fun onFloating()
    fun onThreeFingerSliding1()
}
