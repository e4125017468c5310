package event

/** A speaker was followed or unfollowed: the speaker and the new state. */
class SpeakerEvent(private val speakerId: Int, private val subscribed: Boolean) {
    fun getSpeakerId(): Int = speakerId

    fun isSubscribed(): Boolean = subscribed
}
