/*
 * Holds forwarding progress: total, current index, its state and an optional message.
 */
package wind.wm.activity.select.viewmodel

data class SelectForwardResult(
    val totalCount: Int,
    val currentIndex: Int,
    val currentState: Boolean,
    val currentMsg: String? = null
)
