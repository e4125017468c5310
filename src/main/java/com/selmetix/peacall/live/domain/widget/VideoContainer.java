/*
 * Shows one participant's tile: a centred name label under a video surface, swapped as playback
 * starts and stops. bind stores the participant and stream type. play stops the current stream,
 * then starts either the local camera preview or a remote stream on the shared TRTC instance. Each
 * start runs after previewDelay and is dropped if the view has left the window.
 * onDetachedFromWindow clears the participant, so bind must run again before play or showName,
 * which both dereference it.
 */
package com.selmetix.peacall.live.domain.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger;

import com.blankj.util.SizeUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.peacall.live.domain.api.data.VideoOrderInfo;
import com.selmetix.peacall.live.room.api.data.LiveRoomManager;

import res.StringRes;

import rtc.api.RtcManager;

public class VideoContainer extends FrameLayout {

    public String tag = "Dev/VideoContainer";
    public TextView placeholderView;
    public TXCloudVideoView videoView;
    public TRTCCloud trtcCloud;
    /**
     * Read only in playRemoteVideo: 4 always renders with FILL, 3 always with FIT, and any other
     * value uses FIT unless the user's videoType is 1.
     */
    public int streamType;

    /**
     * Index 0 requests the remote BIG stream; other indexes get SMALL unless videoType is 2.
     */
    public int index;
    /** 显示的用户 */
    public VideoOrderInfo user;

    public VideoContainer(@NonNull Context context) {
        this(context, null);
    }

    public VideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Returns "A" with no user, otherwise the name, plus the screen tip while that user shares.
     * For the local user the room's desktop-sharing flag wins and replaces the whole label.
     */
    private String getName() {
        String name = "A";
        if (user != null) {
            name = user.getName();
            if (user.isShareing()) {
                name = user.getName() + getContext().getString(StringRes.screen_tips);
            }
            if (user.isMe() && LiveRoomManager.getInstance().getRoomState().isDesktopSharing()) {
                name = getContext().getString(StringRes.rtc_screen_sharing);
            }
        }
        return name;
    }

    /**
     * The placeholder is added first, so the video view added after it draws on top once visible.
     * The video is inset 0.5 dp per side and starts hidden, so a new tile shows only the label.
     */
    public final void initViews() {
        placeholderView = new TextView(getContext());
        placeholderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholderView.setTextColor(Color.WHITE);
        placeholderView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        placeholderView.setGravity(Gravity.CENTER);
        placeholderView.setSingleLine(true);
        placeholderView.setText("A");
        addView(placeholderView);
        placeholderView.setVisibility(VISIBLE);

        videoView = new TXCloudVideoView(getContext());
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int margin = SizeUtils.dp2px(0.5F);
        params.setMargins(margin, margin, margin, margin);
        videoView.setLayoutParams(params);
        addView(videoView);
        videoView.setVisibility(GONE);

        // Read once here and may be null, which every later call checks.
        trtcCloud = LiveRoomManager.getInstance().getTrtcCloud();
    }

    public final void showPlaceholder() {
        placeholderView.setVisibility(VISIBLE);
        videoView.setVisibility(GONE);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final VideoOrderInfo getUser() {
        return user;
    }

    /** 播放自己的本地预览画面 */
    public final void playDesktop() {
        Logger.d(tag, "playDesktop");
        // While the local user shares the desktop, no camera preview starts and the tile falls
        // back to the label.
        if (LiveRoomManager.getInstance().getRoomState().isDesktopSharing()) {
            showPlaceholder();
        } else {
            placeholderView.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            if (trtcCloud != null) {
                trtcCloud.stopLocalPreview();
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The tile can be detached during the delay, and then no stream is started.
                    if (!isAttachedToWindow()) {
                        return;
                    }
                    Logger.d(tag, "startLocalPreview isFrontCamera:" + LiveRoomManager.getInstance().getRoomState().isFrontCamera());
                    if (trtcCloud != null) {
                        trtcCloud.startLocalPreview(RtcManager.getInstance().isFrontCamera(), videoView);
                    }
                }
            }, previewDelay);
        }
    }

    public final void playRemoteVideo(final VideoOrderInfo user) {
        final String videoId = user.getVideoId();
        placeholderView.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAttachedToWindow()) {
                    return;
                }
                if (trtcCloud != null) {
                    // 带 "-VSHARE" 后缀的 videoId 表示辅流（屏幕分享）
                    String userId = videoId;
                    if (videoId.contains("-VSHARE")) {
                        userId = videoId.replace("-VSHARE", "");
                    }
                    int fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                    // && binds tighter than ||, so streamType 2 with videoType 1 keeps FILL, and
                    // streamType 2 with videoType 0 gets FIT.
                    if (streamType == 3 || streamType != 4 && user.videoType != 1) {
                        fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                    }

                    if (videoId.contains("-VSHARE")) {
                        trtcCloud.setRemoteSubStreamViewFillMode(userId, fillMode);
                        trtcCloud.setRemoteVideoStreamType(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                        trtcCloud.startRemoteSubStreamView(userId, videoView);
                    } else {
                        trtcCloud.setRemoteViewFillMode(userId, fillMode);
                        // Example: index 2 with videoType 0 requests SMALL; index 0, or any index
                        // with videoType 2, requests BIG.
                        trtcCloud.setRemoteVideoStreamType(userId, getIndex() == 0 || user.videoType == 2
                            ? TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
                            : TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);

                        trtcCloud.startRemoteView(userId, videoView);
                    }
                }
                Logger.d(tag, "startRemoteView videoId:" + videoId);
            }
        }, previewDelay);
    }

    /**
     * Milliseconds passed to postDelayed before a preview or remote view starts.
     */
    public long previewDelay = 100;

    /** 播放预览画面 */
    public void play() {
        stopVideo();
        if (user.isMe()) {
            playDesktop();
        } else {
            playRemoteVideo(user);
        }
    }

    /** 绑定参数 */
    public final void bind(VideoOrderInfo user, int streamType) {
        this.user = user;
        // Only the label changes here; video waits for play.
        placeholderView.setText(getName());

        this.streamType = streamType;
    }

    public final void showName() {
        // Unlike bind, this shows the plain name field with no share suffix.
        stopVideo();

        placeholderView.setText(user.name);
        placeholderView.setVisibility(VISIBLE);
    }

    public final void stopVideo() {
        Logger.d(tag, "stopVideo");
        // For the local user with the camera open, only the preview stops. Otherwise a non-empty
        // videoId stops that user's remote view, or the sub stream when the id carries the share
        // suffix.
        if (user != null && user.isMe() && LiveRoomManager.getInstance().getRoomState().isOpenLocalVideo()) {
            Logger.d(tag, "stopLocalPreview");
            if (trtcCloud != null) {
                trtcCloud.stopLocalPreview();
            }
        } else {
            if (user != null && !TextUtils.isEmpty(user.getVideoId())) {
                Logger.d(tag, "stopRemoteView user.videoId:" + user.getVideoId());
                if (trtcCloud != null) {
                    if (user.getVideoId().contains("-VSHARE")) {
                        trtcCloud.stopRemoteSubStreamView(user.getVideoId().replace("-VSHARE", ""));
                    } else {
                        trtcCloud.stopRemoteView(user.getVideoId());
                    }
                }
            }
        }
        // The video is hidden in every branch, even when no user is bound or the engine is null.
        videoView.setVisibility(GONE);
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // After this, stopVideo leaves the engine alone until bind sets a user again.
        user = null;
        super.onDetachedFromWindow();
    }
}
