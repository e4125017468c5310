/*
 * Connects a speech bridge to a WebSocket client. handleCommand sends numbered commands to the
 * client: init passes this object as the listener, and start passes a config parsed from JSON
 * bytes. The listener callbacks then pass connection, message, disconnect and error events back to
 * the bridge, tagged with the session id. Callbacks are dropped while no bridge is set or while
 * sessionId is -1. Commands have no effect until a client is set.
 */
package speech.net;

import com.bytedance.speech.speechengine.bridge.SpeechBridge;
import com.bytedance.speech.speechengine.net.ws.IWsClient;
import com.bytedance.speech.speechengine.net.ws.IWsListener;
import com.bytedance.speech.speechengine.net.ws.WsConnectionConfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class SpeechWsListener implements IWsListener {
    public IWsClient client;
    public long sessionId;
    public SpeechBridge bridge;

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setBridge(SpeechBridge b) {
        bridge = b;
    }

    public void setClient(IWsClient client) {
        this.client = client;
    }

    public boolean hasClient() {
        return client != null;
    }

    // Commands: 0 init, 1 start connection, 2 send, 3 stop connection
    public boolean handleCommand(int cmd, byte[] data) {
        IWsClient client = this.client;
        // Without a client, every command returns false.
        if (client == null) {
            return false;
        }
        switch (cmd) {
            case 0:
                return client.init(this);
            case 1:
                return client.startConnection(parseConfig(data));
            case 2:
                return client.send(data);
            case 3:
                return client.stopConnection();
        }
        // Any other command code also returns false.
        return false;
    }

    @Override
    public void onConnected(String message) {
        if (bridge != null && sessionId != -1) {
            bridge.onNetEvent(sessionId, 10,
                0, message.getBytes());
        }
    }

    @Override
    public void onDisconnected(String reason) {
        if (bridge != null && sessionId != -1) {
            bridge.onNetEvent(sessionId, 11,
                0, reason.getBytes());
        }
    }

    @Override
    public void onError(int code, String reason) {
        if (bridge != null && sessionId != -1) {
            bridge.onNetEvent(sessionId, 13, code, reason.getBytes());
        }
    }

    @Override
    public void onMessage(byte[] data) {
        if (bridge != null && sessionId != -1) {
            bridge.onNetEvent(sessionId, 12, 0, data);
        }
    }

    public final WsConnectionConfig parseConfig(byte[] cfg) {
        WsConnectionConfig ret = new WsConnectionConfig();
        // For null or empty input, the config keeps the field values its constructor gives it.
        if (cfg == null || cfg.length == 0) {
            return ret;
        }
        try {
            JSONObject jobj = new JSONObject(new String(cfg));
            // Missing keys give an empty url and a timeout of 0, because optString and optInt fall
            // back to these instead of throwing.
            ret.url = jobj.optString("url");
            ret.connectTimeout = jobj.optInt("conn_timeout");
            ret.headers = new HashMap<>();
            // The headers object is parsed from the text that optString returns for "headers", and
            // each value is read as a string.
            String headers = jobj.optString("headers");
            if (!headers.isEmpty()) {
                JSONObject hobj = new JSONObject(headers);
                Iterator<String> it = hobj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    ret.headers.put(key, hobj.optString(key));
                }
            }
        } catch (Exception ex) {
            // On a parse failure the trace is printed and the partly filled config is still
            // returned, with the fields set before the failure kept.
            ex.printStackTrace();
        }
        return ret;
    }
}
