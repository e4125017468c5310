package wind.net.model.response

import wind.wm.manager.builder.tail.TailModel

/**
 * The parsed body of a chat message: bodyType tells which kind it is (e.g. 10 a function
 * message, 21 a message record, 31 a shared group), and the matching field holds it.
 */
class MessageInfo {
    var bodyType: Int = 0
    var groupShareInfo: GroupShareInfo? = null
    var chatInfo: ChatInfo? = null
    var pictureInfo: PictureInfo? = null
    var videoInfo: VideoInfo? = null
    var voiceInfo: VoiceInfo? = null
    var imFileInfo: ImFilesInfo? = null
    var functionInfo: FunctionInfo? = null
    var multiMessagesInfo: MultiMessagesInfo? = null
    var urlInfo: UrlInfo? = null
    var customShareUrlInfo: CustomShareUrlInfo? = null
    var voipMeetingInfo: VoipMeetingInfo? = null
    var remoteInfo: RemoteInfo? = null
    var newsInfo: NewsInfo? = null
    var onlineServiceInfo: OnlineServiceInfo? = null
    var smartServiceInfo: SmartServiceInfo? = null

    /** The message's tail: its decoded text and the model read from it (1.3 messages only). */
    var tail: Pair<String, TailModel?>? = null

    /** The message as it came, before parsing. */
    var originalData: String? = null
}
