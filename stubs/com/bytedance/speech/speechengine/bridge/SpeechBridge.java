/*
 * Stand-in for the ByteDance (Volcano Engine) speech SDK's bridge to its native engine, served by
 * no registry here. The engine itself is not rebuilt: this is only the side that receives the
 * network events of a session (type 10 connected, 11 disconnected, 12 message, 13 error).
 */
package com.bytedance.speech.speechengine.bridge;

public interface SpeechBridge {
    void onNetEvent(long sessionId, int type, int code, byte[] data);
}
