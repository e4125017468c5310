/*
 * Stand-in for the ByteDance (Volcano Engine) speech SDK's WebSocket listener, served by no
 * registry here: what a pluggable WebSocket client tells the speech engine about its connection.
 */
package com.bytedance.speech.speechengine.net.ws;

public interface IWsListener {
    void onConnected(String message);

    void onDisconnected(String reason);

    void onError(int code, String reason);

    void onMessage(byte[] data);
}
