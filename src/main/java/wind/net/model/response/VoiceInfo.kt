package wind.net.model.response

/** A voice message: its size, length in seconds, disk tag and, when sent inline, its data. */
class VoiceInfo() : BaseInfo() {
    var voiceSize: Long = 0
    var voiceTime: Long = 0
    var voiceTag: String? = null
    var voiceMessage: ByteArray? = null

    /** A voice clip to send: its length in seconds and disk tag. */
    constructor(voiceTime: Int, voiceTag: String?) : this() {
        this.voiceTime = voiceTime.toLong()
        this.voiceTag = voiceTag
    }
}
