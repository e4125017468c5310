package entity

/** The conversation row under the name some chat files use for it. */
typealias ConversationWithMessage = ConversationEntity
