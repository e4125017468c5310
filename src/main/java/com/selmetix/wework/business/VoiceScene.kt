package com.selmetix.wework.business

/**
 * The scene of a voice session message; None when it names none. value is its number on the
 * wire.
 */
enum class VoiceScene(val value: Int) {
    None(0);

    companion object {
        /** The scene of the number value; None for an unknown one. */
        @JvmStatic
        fun fromValue(value: Int): VoiceScene = values().firstOrNull { it.value == value } ?: None
    }
}
