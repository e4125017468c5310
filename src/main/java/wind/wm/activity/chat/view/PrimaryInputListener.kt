package wind.wm.activity.chat.view

import wind.net.model.response.MessageInfo
import wind.wm.manager.builder.tail.TailSubType

/**
 * What the chat input bar ([ChatPrimaryInput]) reports to the input screen (WMInputFragment). The
 * bar calls some of them under its own names; those hand on to the screen's method here.
 */
interface PrimaryInputListener {
    fun onVoiceRecorded(seconds: Float, filePath: String)
    fun onTextClick()
    fun onTextEmptyChanged(empty: Boolean)
    fun isInputDisabled(): Boolean
    fun onSend(
        content: String,
        atList: List<TailSubType.AT.Item>,
        quoteModel: TailSubType.Quote?,
        quoteMessageInfo: MessageInfo?
    )
    fun onMoreClick()
    fun onVoiceClick()
    fun onEmojiClick()
    fun onAtInput()

    // The bar's names.
    fun isInputLocked(): Boolean = isInputDisabled()
    fun onFaceClick() = onEmojiClick()
    fun onVoiceStart() = onVoiceClick()
    fun onPlusClick() = onMoreClick()
    fun onEditTextClick() = onTextClick()
    fun onVoiceRecordFinished(seconds: Float, filePath: String) = onVoiceRecorded(seconds, filePath)
    fun onInputEmptyChanged(empty: Boolean) = onTextEmptyChanged(empty)
    fun onAtMentionTyped() = onAtInput()
}
