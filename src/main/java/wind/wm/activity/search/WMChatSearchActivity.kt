/*
 * Opens a chat screen that carries search context. start packs the conversation model, a message
 * tag and a keyword into the intent. The lazily built WMChatSearchFragment receives those extras
 * as its arguments, and the getChatFragment override makes the base chat activity use that
 * fragment.
 */
package wind.wm.activity.search

import android.content.Context
import android.content.Intent
import com.selmetix.log.log1.Logger
import wind.wm.activity.chat.WMChatActivity
import wind.wm.activity.chat.WMChatFragment
import wind.wm.activity.chat.model.ConversationModel

class WMChatSearchActivity : WMChatActivity() {

    companion object {
        fun start(context: Context, model: ConversationModel, keyMsgTag: String, keyword: String) {
            kotlin.runCatching {
                val intent = Intent(context, WMChatSearchActivity::class.java)
                intent.putExtra("conversation_model", model)
                intent.putExtra("key_msg_tag", keyMsgTag)
                intent.putExtra("key_word", keyword)
                context.startActivity(intent)
            }.onFailure {
                Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
            }
        }
    }

    /**
     * Built once on first access from the activity's intent extras. If construction throws, the
     * failure is logged and the lazy keeps null for the activity's lifetime.
     */
    private val chatFragment2 by lazy {
        kotlin.runCatching {
            WMChatSearchFragment().apply {
                this.arguments = intent.extras
            }
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}\$chatFragment\$2", it)
        }.getOrNull()
    }

    /**
     * runCatching is inline, so the inner return leaves this method directly; null is reached only
     * after a logged failure.
     */
    override fun getChatFragment(): WMChatFragment? {
        kotlin.runCatching {
            return getChatSearchFragment()
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
        return null
    }

    /**
     * Returns the cached lazy value, which is null when fragment creation failed.
     */
    fun getChatSearchFragment(): WMChatSearchFragment? {
        kotlin.runCatching {
            return chatFragment2
        }.onFailure {
            Logger.getInstance().tryCatchLog("${this.javaClass.name}", it)
        }
        return null
    }
}
