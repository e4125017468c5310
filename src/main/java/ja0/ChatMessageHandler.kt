package ja0

import android.content.Context
import chatmenu.ChatRowExtras
import databinding.BaseRowBinding
import wind.wm.activity.chat.chatrow.BaseRow
import wind.wm.activity.chat.viewmodel.ChatViewModel
import wind.wm.model.ChatMessage

/**
 * A kind of chat message that a module adds (news, bulletin, event, report shares ...), registered
 * as a service (@AutoService). It draws the rows of the view types it claims ([matchesViewType],
 * [createViewHolder]; the chat list asks it for a message type it has no row of its own for), and
 * through [createEntry] it may offer an entry of the chat input's extra-function menu that builds
 * such a message and hands it to the given send function.
 */
interface ChatMessageHandler {
    /** Its name, for the logs. */
    fun getHandlerName(): String? = javaClass.simpleName

    /** Whether it draws the rows of [viewType] (see ChatListAdapter.handlerViewType). */
    fun matchesViewType(viewType: Int): Boolean = false

    /** The row of one of its messages, inside the chat row frame [baseBinding]. */
    fun createViewHolder(baseBinding: BaseRowBinding): BaseRow? = null

    /** The menu entry of this kind of message, or null when it offers none. */
    fun createEntry(
        context: Context,
        function: Function1<ChatViewModel.MessageType.SimpleMessage, Unit>
    ): Pair<ChatMessage, ChatRowExtras>? = null
}
