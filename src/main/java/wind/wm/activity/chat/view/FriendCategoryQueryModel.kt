package wind.wm.activity.chat.view

/**
 * What [TextMessageSelectHelper] reports to its owner: the selected text was copied, and whether
 * "select all" still has something to add (false once the whole text is selected).
 */
interface FriendCategoryQueryModel {
    fun onCopied()
    fun onSelectAllEnabled(enabled: Boolean)
}
