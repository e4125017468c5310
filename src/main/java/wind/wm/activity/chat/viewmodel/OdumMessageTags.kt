package wind.wm.activity.chat.viewmodel

/**
 * What a pending send (ChatViewModel.sendMessageCache) asked the server for, told by the tag its
 * text starts with ("TAG|body"). A chat message (the protocol text BuildManager builds) carries no
 * such tag and counts as SRV_TAG_MSG_SEND; the other tags are the steps of the upload-address flow
 * of file messages: ask for upload addresses, upload the thumbnail, get the file's resource id.
 */
object OdumMessageTags {
    const val SRV_TAG_MSG_SEND = "MSG_SEND"
    const val SRV_TAG_UPLOAD = "UPLOAD"
    const val SEV_TAG_PIC_THUMBNAIL_UPLOAD = "PIC_THUMBNAIL_UPLOAD"
    const val SEND_TAG_GET_FILE_RES_ID = "GET_FILE_RES_ID"

    /** The tags a request text may start with (all but the plain send). */
    val requestTags = listOf(SRV_TAG_UPLOAD, SEV_TAG_PIC_THUMBNAIL_UPLOAD, SEND_TAG_GET_FILE_RES_ID)

    const val SEPARATOR = "|"
}
