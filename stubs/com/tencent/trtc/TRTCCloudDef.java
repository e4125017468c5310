/*
 * Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloudDef (the RTC engine's constants, served by
 * no registry here): only the constants the app names.
 */
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;
    public static final int TRTC_VIDEO_STREAM_TYPE_SUB = 2;

    /** One user's voice volume, as the engine reports it in a batch. */
    public static class TRTCVolumeInfo {
    }

    /** A user's network quality, as the engine reports it (the local user's and each remote user's). */
    public static class TRTCQuality {
    }
}
