package wind.wm.activity.scan

/** One argument of a chat QR code: the id it names (for "addF", the user's chat id). */
class ArgsModel {
    var id: String? = null
}
