package wind.wm.activity.scan

/**
 * What a chat QR code carries (as JSON, Base64-encoded after the "WindIM_" prefix): the function
 * ("addF": add the user as a friend) and its arguments.
 */
class WMQrJson {
    var func: String? = null
    var args: List<ArgsModel>? = null

    companion object {
        const val PREFIX = "WindIM_"
        const val FUNC_ADD_FRIEND = "addF"
    }
}
