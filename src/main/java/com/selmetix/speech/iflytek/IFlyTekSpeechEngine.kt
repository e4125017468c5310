package com.selmetix.speech.iflytek

/**
 * The iFlyTek speech recognition engine: the address of the recognition server that its
 * web socket (IFlyTekWebSocketClient) connects to.
 */
object IFlyTekSpeechEngine {
    @Volatile
    var serverUrl: String = ""
}
