package com.selmetix.f5speed;

import java.util.Map;

/**
 * Hands the real-time quotes of subscribed securities to their listeners. Stand-in side: the quote
 * server is outside this build (see com.selmetix.speed.api.QuoteManager, never connected), so no
 * quote ever arrives and no listener is ever called.
 */
public class F5SpeedManager {
    private static final F5SpeedManager INSTANCE = new F5SpeedManager();

    private F5SpeedManager() {
    }

    public static F5SpeedManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hears the quotes of a subscription: each call brings the latest snapshot of the securities
     * that changed, by code.
     */
    public interface QuoteCallback {
        void onCallBack(Map<String, IndicatorSnapshot> map);
    }
}
