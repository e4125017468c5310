package wind.wm.activity.search.viewmodel

import wind.wm.activity.search.SearchCallback
import wind.wm.model.ChatMessageModel

/** The messages of one conversation that matched a search, shown as one result row. */
class MessageGroupModel(val conversationId: Int, val list: List<ChatMessageModel>) : SearchCallback
