package sky;

import com.selmetix.sky.SkyTcpConnection;
import com.selmetix.sky.api.data.MiddlewareResourceIds;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyPacket;
import com.selmetix.sky.api.data.SkyRequest;

import listener.MessageListener;
import skylistener.SkyMessageListener;
import skylistener.SkyReceiver;

/**
 * A connection of its own to one sky server site, apart from the session's main connection (e.g.
 * the speed test's, named "NetSpeedTest"): the frames of SkyTcpConnection on a socket that connect
 * opens at once. Each answer to a sent packet (a reply, or the server's error code) goes to the
 * listener's onMessage; a connection that drops before the answer, to its onDisconnect.
 */
public class TcpConnection implements SkyConnection {
    private final String name;
    private final MessageListener listener;
    private SkyTcpConnection connection;

    public TcpConnection(String name, MessageListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    /** Opens the socket to ip:port; 0 when it is open, -1 when it cannot be opened. */
    public int connect(String ip, int port) {
        if (connection != null) {
            connection.terminate();
        }
        connection = new SkyTcpConnection(ip, port, "");
        return connection.connect() ? 0 : -1;
    }

    /** Sends the packet's message under its serial number; false when it could not be written. */
    public boolean send(SkyPacket packet) {
        SkyRequest request = new SkyRequest(packet.appClass, packet.commandId, packet.body, new Receiver(), 0);
        if (packet.message != null) {
            request.serialNum = packet.message.skyHeader.serialNum;
        }
        return send(request);
    }

    @Override
    public boolean send(SkyRequest request) {
        return connection != null && connection.send(request);
    }

    @Override
    public boolean offer(SkyRequest request) {
        return connection != null && connection.offer(request);
    }

    @Override
    public void terminate() {
        if (connection != null) {
            connection.terminate();
        }
    }

    @Override
    public int sendCommand(String m, int command) {
        return connection == null ? -1 : connection.sendCommand(m, command);
    }

    @Override
    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    @Override
    public boolean isRunning() {
        return connection != null && connection.isRunning();
    }

    /** Hands a packet's answer, or the connection's end, to the listener. */
    private final class Receiver implements SkyReceiver<Object>, SkyMessageListener {
        @Override
        public void onSkyMessageReceive(SkyMessage sky) {
            listener.onMessage(event(sky.command, sky.skyHeader.serialNum, 0, sky.serializedData));
        }

        @Override
        public void onSkyError(int errorCode, int serialNum) {
            if (errorCode == SkyTcpConnection.ERROR_DISCONNECTED || errorCode == SkyTcpConnection.ERROR_TIMEOUT) {
                listener.onDisconnect(TcpConnection.this);
                return;
            }
            // The server answered, with its error code.
            listener.onMessage(event(0, serialNum, errorCode, new byte[0]));
        }
    }

    private static MiddlewareResourceIds event(int command, int serialNum, int code, byte[] body) {
        MiddlewareResourceIds event = new MiddlewareResourceIds();
        event.command = command;
        event.appClass = command >>> 20;
        event.skyHeader.serialNum = serialNum;
        event.code = code;
        event.serializedData = body == null ? new byte[0] : body;
        event.length = event.serializedData.length;
        return event;
    }
}
