package avatar

/** An avatar picture as the chat server sends it [contact.AvatarModel], under the package the avatar manager imports it from. */
typealias AvatarModel = contact.AvatarModel
