/*
 * Stand-in for the ByteDance (Volcano Engine) speech SDK's WebSocket connection settings, served
 * by no registry here: where to connect, how long to wait, and the request headers.
 */
package com.bytedance.speech.speechengine.net.ws;

import java.util.HashMap;
import java.util.Map;

public class WsConnectionConfig {
    public String url = "";
    /** In milliseconds. */
    public int connectTimeout;
    public Map<String, String> headers = new HashMap<>();
}
