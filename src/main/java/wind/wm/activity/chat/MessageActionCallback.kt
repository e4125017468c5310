package wind.wm.activity.chat

import wind.wm.model.ChatMessageModel

/**
 * What the chat list's rows ask the chat screen beyond their taps: a tap beside the bubbles closes
 * the menu and any open input panel; "re-edit" on a recalled text puts it back into the input.
 */
class MessageActionCallback(private val fragment: WMChatFragment) {

    fun onRowClick() {
        fragment.chatFloatMenuManager.dismiss()
        val mode = fragment.viewModel.inputModeLiveData.value
        if (mode != null && mode != InputMode.DEFAULT && mode != InputMode.VOICE) {
            fragment.viewModel.inputModeLiveData.value = InputMode.DEFAULT
        }
    }

    fun reEditMessage(model: ChatMessageModel) {
        fragment.reEdit(model)
    }
}
