package ja0

import android.content.Context
import chatmenu.ChatRowExtras
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.model.ChatMessage

/**
 * A kind of chat message that a module adds (news, bulletin, event, report shares ...), registered
 * as a service (@AutoService). Through [createEntry] it may offer an entry of the chat input's
 * extra-function menu that builds such a message and hands it to the given send function.
 */
interface ChatMessageHandler {
    /** The menu entry of this kind of message, or null when it offers none. */
    fun createEntry(
        context: Context,
        function: Function1<ChatViewModel.MessageType.SimpleMessage, Unit>
    ): Pair<ChatMessage, ChatRowExtras>? = null
}
