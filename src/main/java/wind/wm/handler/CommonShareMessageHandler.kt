/*
 * Registers, through AutoService as a ChatMessageHandler service, a handler that claims view type
 * 29 and builds ChatRowCommonShare rows for it. The name and entry overrides defer to the
 * interface defaults. Every override turns any throwable into a logged null.
 */
package wind.wm.handler

import android.content.Context
import com.google.auto.service.AutoService
import com.selmetix.log.log1.Logger
import ja0.ChatMessageHandler
import dd0.ChatRowExtras
import t60.BaseRowBinding
import wind.wm.activity.chat.chatrow.BaseRow
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.model.ChatMessage

@AutoService(ChatMessageHandler::class)
class CommonShareMessageHandler : ChatMessageHandler {

    override fun getHandlerName(): String? = try {
        super.getHandlerName()
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog("wind.wm.handler.CommonShareMessageHandler", e)
        null
    }

    // View type of common share messages
    override fun matchesViewType(viewType: Int): Boolean {
        // This is the same number that ChatRowCommonShare's parser declares as its messageType.
        return viewType == 29
    }

    override fun createViewHolder(baseBinding: BaseRowBinding): BaseRow? = try {
        // A null return, after a logged failure, means no row holder is made for this message.
        ChatRowCommonShare(baseBinding)
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog("wind.wm.handler.CommonShareMessageHandler", e)
        null
    }

    override fun createEntry(
        context: Context,
        onMessageSent: (ChatViewModel.MessageType.SimpleMessage) -> Unit
    ): Pair<ChatMessage, ChatRowExtras>? = try {
        super.createEntry(context, onMessageSent)
    } catch (e: Throwable) {
        Logger.getInstance()
            .tryCatchLog("wind.wm.handler.CommonShareMessageHandler", e)
        null
    }

}
