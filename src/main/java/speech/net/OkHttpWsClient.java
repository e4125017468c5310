/*
 * Adapts an OkHttp WebSocket to the engine's client interface: init stores the listener,
 * startConnection builds a client and opens the socket, send writes binary frames, and
 * stopConnection cancels the socket. Socket callbacks pass open, text and binary messages, closing
 * and failures on to the stored listener, with text turned into bytes. init must run before
 * startConnection, because the callbacks read the listener field. Each connection gets its own
 * stop flag, so failures that arrive after stopConnection are not reported.
 */
package speech.net;

import com.bytedance.speech.speechengine.net.ws.IWsClient;
import com.bytedance.speech.speechengine.net.ws.IWsListener;
import com.bytedance.speech.speechengine.net.ws.WsConnectionConfig;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class OkHttpWsClient implements IWsClient {
    public IWsListener listener;
    public OkHttpClient client;
    public WebSocket socket;
    public AtomicBoolean stopped = new AtomicBoolean(false);

    @Override
    public boolean init(IWsListener listener) {
        this.listener = listener;
        return true;
    }

    @Override
    public boolean send(byte[] bytes) {
        // A local copy keeps the null check and the send on the same socket even if stopConnection
        // clears the field in between; with no open socket the result is false.
        WebSocket socket = this.socket;
        return socket != null && socket.send(ByteString.of(bytes));
    }

    @Override
    public boolean startConnection(WsConnectionConfig cfg) {
        // A new client is built on each start, and the configured connect timeout is read as
        // milliseconds.
        client = new OkHttpClient.Builder()
            .connectTimeout(cfg.connectTimeout, TimeUnit.MILLISECONDS)
            .build();
        // A fresh flag per connection so that failures of this new connection are reported again
        // after an earlier stop, while the cancelled earlier socket keeps its own set flag.
        final AtomicBoolean connStopped = new AtomicBoolean(false);
        stopped = connStopped;
        Request.Builder builder = new Request.Builder().url(cfg.url);
        for (Map.Entry<String,String> kv : cfg.headers.entrySet()) {
            builder.addHeader(kv.getKey(), kv.getValue());
        }
        socket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                listener.onConnected(response.message());
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                listener.onMessage(bytes.toByteArray());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // Text frames are encoded with the platform default charset before they are passed
                // on.
                listener.onMessage(text.getBytes());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                listener.onDisconnected(reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                // Only this connection's flag is checked, so stopping a later connection does not
                // silence this one and the reverse.
                if (!connStopped.get()) {
                    // Network failures arrive without a response
                    if (response != null) {
                        listener.onError(response.code(), response.message());
                    } else {
                        listener.onError(-1, String.valueOf(t));
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean stopConnection() {
        if (socket != null) {
            // The flag is set before the cancel, so a failure reported for the cancelled socket is
            // not passed on as an error.
            stopped.set(true);
            socket.cancel();
            socket = null;
        }
        return true;
    }
}
