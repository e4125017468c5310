package com.selmetix.speed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import callback.DataListener;

/**
 * Requests to the quote (speed) server. Stand-in: the quote server is outside this build, so a
 * request is only numbered and kept with its listener; no reply arrives.
 */
public final class TcpRequestEvent {
    private static final AtomicInteger serial = new AtomicInteger();
    private static final Map<Integer, DataListener> pending = new ConcurrentHashMap<>();

    private TcpRequestEvent() {
    }

    /**
     * Asks for windCode's intraday trend (a NewTrendData for listener.onMaskDataReceived) from
     * the given date and time; 0 means today from the open. Returns the request's serial number.
     */
    public static int requestTrendData(String windCode, int date, int time, int count, DataListener listener) {
        int id = serial.incrementAndGet();
        if (listener != null) {
            pending.put(id, listener);
        }
        return id;
    }

    /**
     * Asks which indicators the account has subscribed to on the quote server (the list for
     * listener.onMaskDataReceived). Returns the request's serial number.
     */
    public static int querySubscribedIndicators(DataListener listener) {
        int id = serial.incrementAndGet();
        if (listener != null) {
            pending.put(id, listener);
        }
        return id;
    }
}
