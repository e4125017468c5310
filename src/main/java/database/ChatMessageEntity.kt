package database

/** The chat store's ChatMessageEntity under the name some chat files import it by. */
typealias ChatMessageEntity = entity.ChatMessageEntity
