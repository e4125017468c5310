package com.selmetix.sky;

import java.util.concurrent.CopyOnWriteArrayList;

import sky.SkyLoginListener;

/**
 * Keeps the listeners of the main (sky) connection's login. This build has no login server, so
 * no connection event is ever reported to them.
 */
public class SkyLoginManager {
    private static final SkyLoginManager INSTANCE = new SkyLoginManager();

    private final CopyOnWriteArrayList<SkyLoginListener> listeners = new CopyOnWriteArrayList<>();

    public static SkyLoginManager getInstance() {
        return INSTANCE;
    }

    public void addListener(SkyLoginListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    /**
     * The screens' form of addListener.
     */
    public void addStatusListener(SkyLoginListener listener) {
        addListener(listener);
    }

    /**
     * The login screens' form of addListener.
     */
    public void addLoginListener(SkyLoginListener listener) {
        addListener(listener);
    }

    /**
     * The login screens' form of removeListener.
     */
    public void removeLoginListener(SkyLoginListener listener) {
        removeListener(listener);
    }

    public void removeStatusListener(SkyLoginListener listener) {
        removeListener(listener);
    }

    public void removeListener(SkyLoginListener listener) {
        listeners.remove(listener);
    }

    /** Whether the main (sky) connection has a session open. */
    public boolean isLoggedIn() {
        return SkyProcessor.isLoggedIn();
    }

    /** The main connection's login state: 0 with a session open, -1 without. */
    public int getState() {
        return isLoggedIn() ? 0 : -1;
    }

    /**
     * A connection reports an error (module "SPEED" for the quote connection, else the main one):
     * each listener hears it as that connection's status.
     */
    public void reportError(String module, int code) {
        for (SkyLoginListener listener : listeners) {
            if ("SPEED".equals(module)) {
                listener.onSpeedStatusChange(code, module);
            } else {
                listener.onSkyStatusChange(code, module);
            }
        }
    }
}
