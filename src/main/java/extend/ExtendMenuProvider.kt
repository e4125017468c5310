package extend

import android.content.Context
import chatmenu.ChatRowExtras
import java.util.ServiceLoader
import ja0.ChatMessageHandler
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.model.ChatMessage

/**
 * The chat input's extra-function entries that the registered message handlers
 * ([ChatMessageHandler] services) offer, in the order the services are found; a tap on one builds
 * the handler's message and hands it to [send].
 */
object ExtendMenuProvider {

    @JvmStatic
    fun getExtraMenus(
        context: Context,
        send: (ChatViewModel.MessageType.SimpleMessage) -> Unit
    ): List<Pair<ChatMessage, ChatRowExtras>> =
        ServiceLoader.load(ChatMessageHandler::class.java, ChatMessageHandler::class.java.classLoader)
            .mapNotNull { it.createEntry(context, send) }
}
