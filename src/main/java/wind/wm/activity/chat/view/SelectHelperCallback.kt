package wind.wm.activity.chat.view

import java.lang.ref.WeakReference

/**
 * The long-press menu's side of [TextMessageSelectHelper]: a copy ends the whole menu. While part
 * of the text is selected the helper shows its own copy / select-all bar, so the long-press menu
 * is left as it is.
 */
class SelectHelperCallback(manager: ChatFloatMenuManager) : FriendCategoryQueryModel {
    private val managerRef = WeakReference(manager)

    override fun onCopied() {
        managerRef.get()?.dismiss()
    }

    override fun onSelectAllEnabled(enabled: Boolean) {
    }
}
