/*
 * Stand-in for the wrtckic voice SDK's SIP engine (the SDK is served by no registry). There is no
 * audio engine: it only keeps the playback volume it is given (0 to 10).
 */
package com.selmetix.wrtckic.sdk;

public class SipEngine {
    private volatile double playVolume;

    public void setPlayVolum(double volume) {
        playVolume = volume;
    }

    public double getPlayVolum() {
        return playVolume;
    }
}
