package storage

/** The chat store's ConversationEntity under the name some chat files import it by. */
typealias ConversationEntity = entity.ConversationEntity
