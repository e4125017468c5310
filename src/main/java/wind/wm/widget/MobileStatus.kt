package wind.wm.widget

/**
 * The mobile side of a chat user's online status, as the contact query reports it (value is the code
 * it sends, the same codes as the status a mobile user reports: 0 offline, 1 online, 2 in background).
 */
enum class MobileStatus(val value: Int) {
    MOBILE_DEFAULT(0),
    MOBILE_ONLINE(1),
    MOBILE_BACKGROUND(2)
}
