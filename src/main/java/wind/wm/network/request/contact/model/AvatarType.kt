package wind.wm.network.request.contact.model

/** Which size of an avatar is asked for or kept: the small thumbnail or the original picture; sent as its value byte. */
enum class AvatarType(val value: Byte) {
    THUMBNAIL(0),
    ORIGINAL(1)
}
