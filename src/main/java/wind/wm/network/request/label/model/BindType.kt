package wind.wm.network.request.label.model

/**
 * Whether a label bind request adds the users to the label or takes them off it, as the IM server's
 * code. The codes are not in the first commit: they are this build's (1 add, 2 delete).
 */
enum class BindType(val value: Byte) {
    ADD(1),
    DELETE(2)
}
