package commonconfig

/**
 * The host app's [CommonConfig] as the chat module's init was given it; null until then.
 */
object CommonConfigHolder {
    @JvmStatic
    var config: CommonConfig? = null
}
