package com.selmetix.lib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.selmetix.lib.player.superplayer.SuperPlayerDef;
import com.selmetix.lib.player.superplayer.SuperPlayerImpl;
import com.selmetix.lib.player.superplayer.model.SuperPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import observer.SuperPlayerObserver;

/**
 * The app's video view: a surface with a SuperPlayer drawing on it. Positions are in milliseconds.
 * Its status callbacks get the STATUS_ codes below as the player loads, plays, pauses and ends.
 */
public class W3CPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    public static final int STATUS_ERROR = 331;
    public static final int STATUS_LOADING = 332;
    public static final int STATUS_PREPARED = 333;
    public static final int STATUS_PLAYING = 334;
    public static final int STATUS_PAUSE = 335;
    public static final int STATUS_END = 336;
    public static final int STATUS_LOADING_END = 337;

    private final SuperPlayerImpl superPlayer = new SuperPlayerImpl();
    private final List<PlayStatusCallback> statusCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnPlayerPreSeekCallback> preSeekCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnTopSpeedStatusCallback> topSpeedCallbacks = new CopyOnWriteArrayList<>();
    private boolean locked;
    private String indicatorText;

    public W3CPlayerView(Context context) {
        this(context, null);
    }

    public W3CPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        superPlayer.setObserver(new SuperPlayerObserver() {
            @Override
            public void onPlayLoading() {
                notifyStatus(STATUS_LOADING);
            }

            @Override
            public void onPlayPrepared() {
                notifyStatus(STATUS_PREPARED);
                notifyStatus(STATUS_LOADING_END);
            }

            @Override
            public void onPlayBegin() {
                notifyStatus(STATUS_PLAYING);
            }

            @Override
            public void onPlayPause() {
                notifyStatus(STATUS_PAUSE);
            }

            @Override
            public void onPlayStop() {
                notifyStatus(STATUS_END);
            }

            @Override
            public void onError(int code, String message) {
                notifyStatus(STATUS_ERROR);
            }
        });
    }

    public SuperPlayer getSuperPlayer() {
        return superPlayer;
    }

    public void addOnPlayStatusCallback(PlayStatusCallback callback) {
        if (callback != null && !statusCallbacks.contains(callback)) {
            statusCallbacks.add(callback);
        }
    }

    public void removeOnPlayStatusCallback(PlayStatusCallback callback) {
        statusCallbacks.remove(callback);
    }

    /** While locked, touches on the player do nothing. */
    public void lock(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return locked || super.onInterceptTouchEvent(ev);
    }

    public void addOnPlayerPreSeekCallback(OnPlayerPreSeekCallback callback) {
        if (callback != null && !preSeekCallbacks.contains(callback)) {
            preSeekCallbacks.add(callback);
        }
    }

    public void removeOnPlayerPreSeekCallback(OnPlayerPreSeekCallback callback) {
        preSeekCallbacks.remove(callback);
    }

    public void addOnTopSpeedStatusCallback(OnTopSpeedStatusCallback callback) {
        if (callback != null && !topSpeedCallbacks.contains(callback)) {
            topSpeedCallbacks.add(callback);
        }
    }

    public void removeOnTopSpeedStatusCallback(OnTopSpeedStatusCallback callback) {
        topSpeedCallbacks.remove(callback);
    }

    /** The text (the chapter's title) shown over the player while a seek is dragged outside it. */
    public void setCurrentIndicatorContent(String text) {
        indicatorText = text;
    }

    /** A seek bar outside the player is dragged to the position: the pre-seek callbacks hear it. */
    public void onStartOutsideTouchTracking(long position) {
        setContentDescription(indicatorText);
        for (OnPlayerPreSeekCallback callback : preSeekCallbacks) {
            callback.onPreSeek(position, getDuration());
        }
    }

    public void onStopOutsideTouchTracking() {
        setContentDescription(null);
        for (OnPlayerPreSeekCallback callback : preSeekCallbacks) {
            callback.onSeekComplete();
        }
    }

    /** The qualities the stream offers (id: the player's bitrate index), none before it is loaded. */
    public Bitrate[] getSupportBitrate() {
        java.util.List<com.tencent.rtmp.TXBitrateItem> items = superPlayer.getSupportedBitrate();
        if (items == null) {
            return new Bitrate[0];
        }
        Bitrate[] bitrates = new Bitrate[items.size()];
        for (int i = 0; i < bitrates.length; i++) {
            com.tencent.rtmp.TXBitrateItem item = items.get(i);
            Bitrate bitrate = new Bitrate();
            bitrate.id = item.index;
            bitrate.value = item.bitrate;
            bitrate.label = item.height + "P";
            bitrate.name = bitrate.label;
            bitrates[i] = bitrate;
        }
        return bitrates;
    }

    public void setBitrate(int index) {
        superPlayer.setBitrate(index);
    }

    private void notifyStatus(int status) {
        for (PlayStatusCallback callback : statusCallbacks) {
            callback.onPlayStatusChanged(status);
        }
    }

    public void play(String url) {
        superPlayer.play(url);
    }

    /** Plays the loaded stream again from its start. */
    public void replay() {
        superPlayer.reStart();
    }

    public void pause() {
        superPlayer.pause();
    }

    public void resume() {
        superPlayer.resume();
    }

    public void seekTo(long position) {
        superPlayer.seekTo(position);
    }

    public void setSpeed(float speed) {
        superPlayer.setRate(speed);
    }

    /** Stops playing; the status callbacks hear the end. */
    public void stopPlay() {
        superPlayer.stop(true);
    }

    /** Stops without telling the status callbacks, so the view can take a new stream. */
    public void resetPlayer() {
        superPlayer.stop(false);
    }

    /** Stops and lets go of the player and all its callbacks. */
    public void release() {
        superPlayer.destroy();
        statusCallbacks.clear();
    }

    public boolean isPlaying() {
        return superPlayer.isPlaying();
    }

    public boolean isPause() {
        return superPlayer.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE;
    }

    /** Whether the stream played to its end. */
    public boolean isPlayFinish() {
        return superPlayer.isCompleted();
    }

    public long getCurrentPosition() {
        return superPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return superPlayer.getDuration();
    }

    /** How far the stream is loaded, in milliseconds. */
    public long getBufferDuration() {
        return superPlayer.getBufferDuration();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        superPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        superPlayer.setDisplay(null);
    }
}
