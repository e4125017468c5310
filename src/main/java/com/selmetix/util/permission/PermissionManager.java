package com.selmetix.util.permission;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the answers to runtime permission requests, which an activity receives in
 * onRequestPermissionsResult, to the listeners waiting for them.
 */
public final class PermissionManager {

    public interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private static final PermissionManager INSTANCE = new PermissionManager();

    private final List<ResultListener> listeners = new CopyOnWriteArrayList<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }

    public void dispatchResult(String[] permissions, int[] grantResults) {
        for (ResultListener listener : listeners) {
            listener.onResult(permissions, grantResults);
        }
    }
}
