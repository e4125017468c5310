package contact

import wind.wm.network.request.contact.model.AvatarType

/**
 * The avatar picture of one user or group (id) as the chat server sends it: the image bytes, and
 * the size it was asked for (saved to the thumbnail or the original folder).
 */
class AvatarModel(val id: Int, val data: ByteArray) {
    var type: AvatarType = AvatarType.THUMBNAIL
}
