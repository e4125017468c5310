/*
 * Stand-in for Tencent LiteAV's com.tencent.rtmp.TXBitrateItem (one bit rate of an adaptive video
 * stream; the SDK is served by no registry here). A plain value: which stream, its size and rate.
 */
package com.tencent.rtmp;

public class TXBitrateItem implements Comparable<TXBitrateItem> {
    public int index;
    public int width;
    public int height;
    public int bitrate;

    @Override
    public int compareTo(TXBitrateItem other) {
        return Integer.compare(bitrate, other.bitrate);
    }
}
