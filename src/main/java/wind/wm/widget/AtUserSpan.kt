package wind.wm.widget

/**
 * Marks an @ mention in the chat input (WMPrimaryInputEditText.insertAtUser): the field shows
 * [showText] (the display name), and the sent message carries [spanText] (the user name) for the
 * mentioned [userId].
 */
class AtUserSpan(
    private val spanText: String,
    private val showText: String,
    private val userId: Int
) {
    fun getSpanText(): String = spanText

    fun getUserId(): Int = userId
}
