package wind.wm.network.request.contact

/**
 * The status a mobile chat user reports to the IM server: offline, online with the app in front,
 * or online with the app in the background. typeValue is the byte the status request sends.
 */
enum class UserState(val typeValue: Byte) {
    OFF_LINE(0),
    ON_LINE(1),
    MOBILEBK(2)
}
