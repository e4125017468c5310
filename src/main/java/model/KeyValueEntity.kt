package model

/** The chat store's KeyValueEntity under the name some chat files import it by. */
typealias KeyValueEntity = entity.KeyValueEntity
