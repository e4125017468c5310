package contact

/** The avatar picture of one user or group (id) as the chat server sends it: the image bytes. */
class AvatarModel(val id: Int, val data: ByteArray)
