package wind.wm.network.request.label.model

/**
 * What a label name request does, as the IM server's code; the first commit creates labels only.
 * The code is this build's (1).
 */
enum class LabelActionType(val value: Byte) {
    CREATE(1)
}
