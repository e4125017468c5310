/*
 * Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloud (the real-time audio/video engine, served
 * by no registry here). No media flows: it only keeps which view each stream is bound to and the
 * settings the app gives, so the app's calls have their bookkeeping effect and nothing is drawn.
 */
package com.tencent.trtc;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {

    private static TRTCCloud shared;

    /** The engine's one instance in the app. */
    public static synchronized TRTCCloud sharedInstance(android.content.Context context) {
        if (shared == null) {
            shared = new TRTCCloud();
        }
        return shared;
    }

    private TXCloudVideoView localView;
    private boolean localFrontCamera;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, TXCloudVideoView> remoteSubViews = new HashMap<>();
    private final Map<String, Integer> remoteStreamTypes = new HashMap<>();
    private final Map<String, Integer> remoteFillModes = new HashMap<>();
    private final Map<String, Integer> remoteSubFillModes = new HashMap<>();

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localFrontCamera = frontCamera;
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
        remoteSubViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
        remoteSubViews.remove(userId);
    }

    public void stopRemoteSubStreamView(String userId) {
        remoteSubViews.remove(userId);
    }

    public void setRemoteVideoStreamType(String userId, int streamType) {
        remoteStreamTypes.put(userId, streamType);
    }

    public void setRemoteViewFillMode(String userId, int fillMode) {
        remoteFillModes.put(userId, fillMode);
    }

    public void setRemoteSubStreamViewFillMode(String userId, int fillMode) {
        remoteSubFillModes.put(userId, fillMode);
    }

    private final com.tencent.liteav.beauty.TXBeautyManager beautyManager = new com.tencent.liteav.beauty.TXBeautyManager();
    private boolean localAudio;
    private boolean localAudioMuted;
    private int audioRoute;

    public com.tencent.liteav.beauty.TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    /** 0 the loudspeaker, 1 the earpiece. */
    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    /** Sends a custom command to the room's others: no room connection here, so none is sent. */
    public boolean sendCustomCmdMsg(int cmdId, byte[] data, boolean reliable, boolean ordered) {
        return false;
    }

    public void exitRoom() {
        localView = null;
        localAudio = false;
        remoteViews.clear();
        remoteSubViews.clear();
    }
}
