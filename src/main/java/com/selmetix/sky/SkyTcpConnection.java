package com.selmetix.sky;

import com.selmetix.log.log1.LogHelper;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.sky.api.data.SkyResponse;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import sky.SkyConnection;
import sky.SkyMessageHolder;

/**
 * The main (sky) connection of an open session: one TCP socket to the sky server that the app's
 * server configuration names. Each packet travels as a frame, in the little-endian order of the
 * packet bodies (ByteStreamReader):
 * <pre>
 * int    length of the rest of the frame
 * int    command: (appClass &lt;&lt; 20) + command id (as SkyMessageHolder takes it apart)
 * int    serial number: the request's; a reply and a pushed message carry the one they answer
 * int    code: 0, or the server's error code in a reply
 * short  byte length of the session id, then the id in UTF-8 (empty in a reply)
 * ...    the body
 * </pre>
 * A request waits in a SkyMessageHolder under its serial number until its reply comes (handed to
 * its receiver), the server answers with an error code, the time-out passes (ERROR_TIMEOUT) or the
 * connection drops (ERROR_DISCONNECTED). A standing request (a quote subscription) keeps its
 * holder for every message pushed under its serial number. The socket is opened at the first
 * packet, and again after it dropped.
 */
public class SkyTcpConnection implements SkyConnection {
    /** No reply came within the request's time-out. */
    public static final int ERROR_TIMEOUT = -2;
    /** The connection could not be opened, or dropped before the reply came. */
    public static final int ERROR_DISCONNECTED = -3;
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int HOLDER_REQUEST = 0;
    private static final int HOLDER_STANDING = 1;
    private static final AtomicInteger SERIAL = new AtomicInteger();

    private final String host;
    private final int port;
    private final String sessionId;
    private final Map<Integer, SkyMessageHolder> pending = new ConcurrentHashMap<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor(daemon("sky-writer"));
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("sky-timer"));
    private volatile Socket socket;
    private volatile boolean running = true;

    public SkyTcpConnection(String host, int port, String sessionId) {
        this.host = host;
        this.port = port;
        this.sessionId = sessionId == null ? "" : sessionId;
    }

    /** The next serial number of the app's packets (one count for all connections). */
    public static int nextSerial() {
        return SERIAL.incrementAndGet();
    }

    /** Opens the socket now (it is otherwise opened at the first packet); false when it cannot be. */
    public boolean connect() {
        try {
            open();
            return true;
        } catch (IOException e) {
            LogHelper.w("SkyTcpConnection", getAddress() + ": " + e);
            return false;
        }
    }

    public String getAddress() {
        return host + ":" + port;
    }

    /** Sends the request now, on the calling thread; false when it could not be written. */
    @Override
    public boolean send(SkyRequest request) {
        register(request);
        return write(request);
    }

    /** Queues the request for the writer thread; false once the connection is terminated. */
    @Override
    public boolean offer(SkyRequest request) {
        register(request);
        if (!running) {
            fail(request.serialNum, ERROR_DISCONNECTED);
            return false;
        }
        writer.execute(() -> write(request));
        return true;
    }

    /** Sends the text m as the body of command (app class and command id together); no reply is awaited. */
    @Override
    public int sendCommand(String m, int command) {
        SkyRequest request = new SkyRequest(command >>> 20, command & 0xFFFFF,
                m == null ? new byte[0] : m.getBytes(StandardCharsets.UTF_8), null, 0);
        offer(request);
        return request.serialNum;
    }

    /** Drops the request waiting under serialNum (e.g. a subscription that ends); its receiver hears no more. */
    public void cancel(int serialNum) {
        pending.remove(serialNum);
    }

    @Override
    public boolean isConnected() {
        Socket current = socket;
        return current != null && current.isConnected() && !current.isClosed();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Closes the connection; every waiting request ends with ERROR_DISCONNECTED. */
    @Override
    public void terminate() {
        running = false;
        closeSocket();
        failAll();
        writer.shutdown();
        timer.shutdown();
    }

    private void register(SkyRequest request) {
        if (request.serialNum == 0) {
            request.serialNum = nextSerial();
        }
        if (request.receiver == null) {
            return;
        }
        SkyMessage sent = new SkyMessage();
        sent.appClass = request.appClass;
        sent.command = request.getCommand();
        sent.skyHeader.serialNum = request.serialNum;
        final SkyMessageHolder holder = new SkyMessageHolder(request.standing ? HOLDER_STANDING : HOLDER_REQUEST, sent);
        holder.setListener(request.receiver);
        final int serialNum = request.serialNum;
        pending.put(serialNum, holder);
        if (!request.standing && request.timeout > 0 && running) {
            timer.schedule(() -> {
                if (pending.remove(serialNum, holder)) {
                    LogHelper.w("SkyTcpConnection", "no reply to " + serialNum + " in " + request.timeout + " ms");
                    holder.notifyError(ERROR_TIMEOUT, serialNum);
                }
            }, request.timeout, TimeUnit.MILLISECONDS);
        }
    }

    private synchronized boolean write(SkyRequest request) {
        try {
            OutputStream out = open().getOutputStream();
            byte[] session = sessionId.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            writeInt(frame, 14 + session.length + request.body.length);
            writeInt(frame, request.getCommand());
            writeInt(frame, request.serialNum);
            writeInt(frame, 0);
            frame.write(session.length & 0xFF);
            frame.write((session.length >>> 8) & 0xFF);
            frame.write(session);
            frame.write(request.body);
            out.write(frame.toByteArray());
            out.flush();
            return true;
        } catch (IOException e) {
            LogHelper.w("SkyTcpConnection", getAddress() + ": " + e);
            closeSocket();
            failAll();
            return false;
        }
    }

    private synchronized Socket open() throws IOException {
        Socket current = socket;
        if (current != null && !current.isClosed()) {
            return current;
        }
        if (!running) {
            throw new IOException("connection terminated");
        }
        current = new Socket();
        current.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
        socket = current;
        final Socket reading = current;
        Thread reader = new Thread(() -> read(reading), "sky-reader");
        reader.setDaemon(true);
        reader.start();
        return current;
    }

    private void read(Socket from) {
        try {
            DataInputStream in = new DataInputStream(from.getInputStream());
            while (true) {
                int length = readInt(in);
                byte[] frame = new byte[length];
                in.readFully(frame);
                dispatch(frame);
            }
        } catch (IOException e) {
            if (socket == from) {
                closeSocket();
                failAll();
            }
        }
    }

    private void dispatch(byte[] frame) {
        SkyResponse response = new SkyResponse();
        response.command = intAt(frame, 0);
        response.appClass = response.command >>> 20;
        response.skyHeader.serialNum = intAt(frame, 4);
        response.code = intAt(frame, 8);
        int bodyStart = 14 + ((frame[12] & 0xFF) | (frame[13] & 0xFF) << 8);
        response.length = frame.length - bodyStart;
        response.serializedData = new byte[response.length];
        System.arraycopy(frame, bodyStart, response.serializedData, 0, response.length);
        int serialNum = response.skyHeader.serialNum;
        SkyMessageHolder holder = pending.get(serialNum);
        if (holder == null) {
            return;
        }
        if (holder.type != HOLDER_STANDING || response.code != 0) {
            pending.remove(serialNum);
        }
        if (response.code != 0) {
            holder.notifyError(response.code, serialNum);
        } else {
            holder.setReady(true);
            holder.dispatchMessage(response);
        }
    }

    private void fail(int serialNum, int code) {
        SkyMessageHolder holder = pending.remove(serialNum);
        if (holder != null) {
            holder.notifyError(code, serialNum);
        }
    }

    private void failAll() {
        List<Integer> serials = new ArrayList<>(pending.keySet());
        for (Integer serialNum : serials) {
            fail(serialNum, ERROR_DISCONNECTED);
        }
    }

    private synchronized void closeSocket() {
        Socket current = socket;
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            out.write((value >>> (8 * i)) & 0xFF);
        }
    }

    private static int readInt(InputStream in) throws IOException {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("connection closed");
            }
            value |= b << (8 * i);
        }
        return value;
    }

    private static int intAt(byte[] data, int at) {
        return (data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8 | (data[at + 2] & 0xFF) << 16 | (data[at + 3] & 0xFF) << 24;
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
