package com.selmetix.voice.playback

/**
 * One piece to speak: an audio address to play, or (without one) a text to synthesise.
 */
class VoiceModel(var voiceUrl: String?, var voiceText: String?)
