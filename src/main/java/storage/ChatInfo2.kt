package storage

/** The chat store's ChatInfo2 under the name some chat files import it by. */
typealias ChatInfo2 = entity.ChatInfo2
