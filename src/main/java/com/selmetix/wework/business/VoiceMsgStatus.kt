package com.selmetix.wework.business

/**
 * The status of a message of a voice session with the desktop: none, the start of a voice input,
 * a text of it, and its end. value is its number on the wire.
 */
enum class VoiceMsgStatus(val value: Int) {
    None(0),
    Start(1),
    Msg(2),
    End(3);

    companion object {
        /** The status of the number value; None for an unknown one. */
        @JvmStatic
        fun fromValue(value: Int): VoiceMsgStatus = values().firstOrNull { it.value == value } ?: None
    }
}
