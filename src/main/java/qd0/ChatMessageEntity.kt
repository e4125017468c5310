package qd0

/** The stored chat message, under the package name the send callback imports. */
typealias ChatMessageEntity = entity.ChatMessageEntity
