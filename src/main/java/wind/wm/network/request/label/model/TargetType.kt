package wind.wm.network.request.label.model

/**
 * What a label name request names, as the IM server's code: a contact label. The code is this
 * build's (1).
 */
enum class TargetType(val value: Byte) {
    LABEL(1)
}
