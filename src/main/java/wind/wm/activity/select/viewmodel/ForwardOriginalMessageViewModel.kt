package wind.wm.activity.select.viewmodel

import android.content.Context
import android.os.Bundle
import app.res.StringRes2
import app.config.ResourceUtils2
import wind.wm.manager.ParseManager

/**
 * Sends a message that a share handler built (a news, bulletin, event or report share), given
 * under "bundle_inside" as the pair (message, log text), to the picked conversation as it is.
 */
class ForwardOriginalMessageViewModel : ForwardViewModel() {

    override fun startForward(context: Context, conversationId: Int, bundle: Bundle) {
        @Suppress("DEPRECATION")
        val message = (bundle.get("bundle_inside") as? Pair<*, *>)?.first as? String
        if (message.isNullOrEmpty()) {
            postResult(false, ResourceUtils2.getString(StringRes2.WM_00000270))
            return
        }
        setConversationId(conversationId)
        sendSimpleMessage(wind.wm.activity.chat.viewmodel.ChatViewModel.MessageType.SimpleMessage(ParseManager.parseBodyType(message), message))
        postResult(true, ResourceUtils2.getString(StringRes2.wm_forward_sent))
    }
}
