/*
 * Stand-in for the ByteDance (Volcano Engine) speech SDK's pluggable WebSocket client interface,
 * served by no registry here: the app hands the engine its own WebSocket implementation.
 */
package com.bytedance.speech.speechengine.net.ws;

public interface IWsClient {
    boolean init(IWsListener listener);

    boolean startConnection(WsConnectionConfig config);

    boolean send(byte[] data);

    boolean stopConnection();
}
