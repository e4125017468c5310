package adapters

/** [chatlist.ChatListAdapter] under the package some chat rows import it from. */
typealias ChatListAdapter = chatlist.ChatListAdapter
