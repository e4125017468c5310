package wind.net.model.response

/** A voice message: its size, length in seconds, disk tag and, when sent inline, its data. */
class VoiceInfo : BaseInfo() {
    var voiceSize: Long = 0
    var voiceTime: Long = 0
    var voiceTag: String? = null
    var voiceMessage: ByteArray? = null
}
