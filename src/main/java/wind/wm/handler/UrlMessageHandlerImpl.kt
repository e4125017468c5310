/*
 * Claims chat view type 104 and creates ChatRowUrl rows for it. getHandlerName and createEntry
 * defer to the interface defaults and only add logging, returning null when those defaults throw.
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

@AutoService(value = [ChatMessageHandler::class])
class UrlMessageHandlerImpl : ChatMessageHandler {
  override fun matchesViewType(viewType: Int): Boolean {
    // Only this exact type value matches, so every other view type is left to other handlers.
    return viewType == 104
  }

  override fun createViewHolder(baseBinding: BaseRowBinding): BaseRow? {
    try {
      // Returning null on failure signals that no row could be built for this message.
      return ChatRowUrl(baseBinding)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.UrlMessageHandlerImpl", e)
      return null
    }
  }

  override fun getHandlerName(): String? {
    try {
      return super.getHandlerName()
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.UrlMessageHandlerImpl", e)
      return null
    }
  }

  override fun createEntry(
    context: Context,
    click: (ChatViewModel.MessageType.SimpleMessage) -> Unit
  ): Pair<ChatMessage, ChatRowExtras>? {
    try {
      return super.createEntry(context, click)
    } catch (e: Throwable) {
      Logger.getInstance().tryCatchLog("wind.wm.handler.UrlMessageHandlerImpl", e)
      return null
    }
  }
}
