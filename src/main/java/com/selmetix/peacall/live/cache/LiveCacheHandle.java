package com.selmetix.peacall.live.cache;

import java.util.ArrayList;
import java.util.List;

import state.callback.StateCallback;

/**
 * Tells the offline list's player when its screen shows again. While the player is away in the full
 * screen it is handed back there (onActivityResult), so that return tells nobody.
 */
public class LiveCacheHandle {
    /** The screen that holds the handle. */
    public interface HandleProvider {
        LiveCacheHandle getHandle();
    }

    private final List<StateCallback> callbacks = new ArrayList<>();
    private boolean fullscreen;

    /** @param host the screen that holds the handle */
    public LiveCacheHandle(Object host) {
    }

    public void register(StateCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(StateCallback callback) {
        callbacks.remove(callback);
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void onShow() {
        if (fullscreen) {
            fullscreen = false;
            return;
        }
        for (StateCallback callback : new ArrayList<>(callbacks)) {
            callback.onShow();
        }
    }
}
