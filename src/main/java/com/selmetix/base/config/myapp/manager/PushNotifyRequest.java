package com.selmetix.base.config.myapp.manager;

/**
 * Where a push prompt is asked for: the index of the main screen's tab that shows it.
 */
public final class PushNotifyRequest {
    public static final int homeIndex = 0;

    private PushNotifyRequest() {
    }
}
