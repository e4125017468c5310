package chat

/** A user's stored profile (chat info), under the name the profile page's view model imports. */
typealias ChatInfo = entity.ChatInfo2
