/*
 * Registered through AutoService as a chat handler that claims view type 101 and creates a
 * ChatRowNews for it; it offers no share handling.
 */
package wind.wm.handler

import com.google.auto.service.AutoService

import chathandler.ChatMessageHandler

import chatbinding.BaseRowBinding

import wind.wm.activity.chat.chatrow.BaseRow

@AutoService(ChatMessageHandler::class)
internal class NewsMessageHandler : ChatMessageHandler {
    override fun matchesViewType(viewType: Int): Boolean {
        return viewType == 101
    }

    override fun createViewHolder(baseBinding: BaseRowBinding): BaseRow {
        return ChatRowNews(baseBinding)
    }
}
