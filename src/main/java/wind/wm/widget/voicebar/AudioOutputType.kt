package wind.wm.widget.voicebar

/** Where voice messages play: the loudspeaker or the earpiece. */
enum class AudioOutputType {
    SPEAKER,
    EARPIECE
}
