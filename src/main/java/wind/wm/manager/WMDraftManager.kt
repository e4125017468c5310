package wind.wm.manager

import com.blankj.utilcode.util.SPUtils

/**
 * The unsent text of each conversation's input, kept per logged-in user so it is still there when
 * the chat is opened again (also after a restart).
 */
object WMDraftManager {

    private fun key(conversationId: Int) = "wm_draft_${WMDataCenter.loginUserId}_$conversationId"

    @JvmStatic
    fun saveDraft(conversationId: Int, draft: String) {
        SPUtils.getInstance().put(key(conversationId), draft)
    }

    @JvmStatic
    fun getDraft(conversationId: Int): String = SPUtils.getInstance().getString(key(conversationId), "")

    @JvmStatic
    fun hasDraft(conversationId: Int): Boolean = getDraft(conversationId).isNotEmpty()

    @JvmStatic
    fun clearDraft(conversationId: Int) {
        SPUtils.getInstance().remove(key(conversationId))
    }
}
