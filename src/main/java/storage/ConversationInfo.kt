package storage

/** The chat store's ConversationInfo under the name some chat files import it by. */
typealias ConversationInfo = entity.ConversationInfo
