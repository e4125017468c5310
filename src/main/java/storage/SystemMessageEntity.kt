package storage

/** The chat store's SystemMessageEntity under the name some chat files import it by. */
typealias SystemMessageEntity = entity.SystemMessageEntity
