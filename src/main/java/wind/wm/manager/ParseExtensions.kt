package wind.wm.manager

import entity.ChatMessageEntity
import wind.net.model.response.BaseInfo
import wind.net.model.response.ChatInfo
import wind.net.model.response.CombinedTextInfo
import wind.net.model.response.CustomShareUrlInfo
import wind.net.model.response.FunctionInfo
import wind.net.model.response.GroupShareInfo
import wind.net.model.response.ImFilesInfo
import wind.net.model.response.MessageInfo
import wind.net.model.response.MultiMessagesInfo
import wind.net.model.response.NewsInfo
import wind.net.model.response.OnlineServiceInfo
import wind.net.model.response.PictureInfo
import wind.net.model.response.RemoteInfo
import wind.net.model.response.SmartServiceInfo
import wind.net.model.response.UrlInfo
import wind.net.model.response.VideoInfo
import wind.net.model.response.VoiceInfo
import wind.net.model.response.VoipMeetingInfo

/**
 * Puts a parsed body into the slot of [info] that its kind has (ParseManager.parseMessage).
 */
fun BaseInfo.intoMessageInfo(info: MessageInfo) {
    when (this) {
        is ChatInfo -> info.chatInfo = this
        is PictureInfo -> info.pictureInfo = this
        is VideoInfo -> info.videoInfo = this
        is VoiceInfo -> info.voiceInfo = this
        is ImFilesInfo -> info.imFileInfo = this
        is FunctionInfo -> info.functionInfo = this
        is MultiMessagesInfo -> info.multiMessagesInfo = this
        is UrlInfo -> info.urlInfo = this
        is CustomShareUrlInfo -> info.customShareUrlInfo = this
        is GroupShareInfo -> info.groupShareInfo = this
        is VoipMeetingInfo -> info.voipMeetingInfo = this
        is RemoteInfo -> info.remoteInfo = this
        is NewsInfo -> info.newsInfo = this
        is OnlineServiceInfo -> info.onlineServiceInfo = this
        is SmartServiceInfo -> info.smartServiceInfo = this
    }
}

/** The message type that writes this kind of body (see the body builders and parsers). */
fun BaseInfo.typeCode(): Int = when (this) {
    is CombinedTextInfo -> 4
    is ChatInfo -> 0
    is PictureInfo -> 1
    is VoiceInfo -> 9
    is FunctionInfo -> 10
    is ImFilesInfo -> 12
    is MultiMessagesInfo -> 21
    is UrlInfo -> 23
    is VideoInfo -> 24
    is VoipMeetingInfo -> 25
    is RemoteInfo -> 26
    is OnlineServiceInfo -> 28
    is SmartServiceInfo -> 30
    is GroupShareInfo -> 31
    is NewsInfo -> 101
    is CustomShareUrlInfo -> 190
    else -> -1
}

/**
 * Copies what a stored message row keeps of a parsed body (ParseManager.fillEntity): its type, the
 * text of a text, and the tag, size, thumbnail and length of a picture, video, voice or file.
 */
fun BaseInfo.intoEntity(entity: ChatMessageEntity) {
    entity.msgType = typeCode()
    when (this) {
        is ChatInfo -> entity.textContent = chatMessage
        is PictureInfo -> {
            entity.fileTag = pictureTag
            entity.fileSize = pictureSize
            entity.thumbTag = thumbnailTag
            entity.thumbWidth = thumbWidth
            entity.thumbHeight = thumbHeight
        }
        is VideoInfo -> {
            entity.fileTag = videoTag
            entity.fileSize = videoSize
            entity.thumbTag = thumbnailTag
            entity.thumbWidth = thumbWidth
            entity.thumbHeight = thumbHeight
            entity.mediaDuration = videoDuration.toInt()
        }
        is VoiceInfo -> {
            entity.fileTag = voiceTag
            entity.fileSize = voiceSize
            entity.mediaDuration = voiceTime.toInt()
        }
        is ImFilesInfo -> {
            entity.fileName = fileName1
            entity.fileTag = fileTag
            entity.fileSize = fileSize.toLong()
        }
    }
}
