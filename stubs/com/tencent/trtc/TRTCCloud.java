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

    public void setRemoteVideoStreamType(String userId, int streamType) {
        remoteStreamTypes.put(userId, streamType);
    }

    public void setRemoteViewFillMode(String userId, int fillMode) {
        remoteFillModes.put(userId, fillMode);
    }

    public void setRemoteSubStreamViewFillMode(String userId, int fillMode) {
        remoteSubFillModes.put(userId, fillMode);
    }
}
