/*
 * Stand-in for the entry point of the wrtckic real-time voice (SIP/WebRTC) SDK, which no registry
 * serves. The voice engine itself is not rebuilt: init only keeps the app context, and no call can
 * be placed through it.
 */
package com.selmetix.wrtckic.sdk;

import android.content.Context;

public class WRtcManager {
    private static final WRtcManager INSTANCE = new WRtcManager();

    private volatile Context context;

    private final SipEngine sipEngine = new SipEngine();

    public static WRtcManager getWRtcManager() {
        return INSTANCE;
    }

    /** Sets the SDK up for the app; the stand-in keeps the application context. */
    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The SIP engine of the calls; the stand-in's has no audio. */
    public SipEngine getSipEngine() {
        return sipEngine;
    }
}
