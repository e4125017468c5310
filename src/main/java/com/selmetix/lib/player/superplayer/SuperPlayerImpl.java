package com.selmetix.lib.player.superplayer;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.selmetix.lib.player.superplayer.model.SuperPlayer;
import com.tencent.rtmp.TXBitrateItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import media.MediaModel;
import observer.SuperPlayerObserver;

/**
 * The SuperPlayer that the player views use: it plays a stream address with Android's MediaPlayer
 * and reports state changes and, every half second while playing, the position. A cloud file id
 * needs the video cloud's play-info service, which this app has no client for: such a play is
 * reported as an error.
 */
public class SuperPlayerImpl implements SuperPlayer {
    private static final long PROGRESS_INTERVAL_MS = 500L;
    /** The error code reported when an item cannot be opened. */
    public static final int ERROR_OPEN = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<StatusChangeCallback> statusCallbacks = new CopyOnWriteArrayList<>();
    private final List<PlayProgressCallback> progressCallbacks = new CopyOnWriteArrayList<>();
    private SuperPlayerObserver observer;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder display;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private boolean prepared;
    private boolean completed;
    private int bufferPercent;
    private float rate = 1f;
    private String url;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == SuperPlayerDef.PlayerState.PLAYING) {
                notifyProgress();
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    /** The surface that the video is drawn on (null: sound only). */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void setPlayerMode(SuperPlayerDef.PlayerMode playerMode) {
        mode = playerMode;
    }

    /** The address that is played now; null before a play. */
    public String getUrl() {
        return url;
    }

    @Override
    public SuperPlayerDef.PlayerType getPlayerType() {
        return SuperPlayerDef.PlayerType.VOD;
    }

    @Override
    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    @Override
    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    /** Whether the stream played to its end (cleared by the next play, seek or restart). */
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        return prepared ? Math.max(0, mediaPlayer.getDuration()) : 0L;
    }

    @Override
    public void play(String url) {
        release();
        this.url = url;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (observer != null) {
                observer.onPlayPrepared();
            }
            if (rate != 1f) {
                applyRate();
            }
            mp.start();
            setState(SuperPlayerDef.PlayerState.PLAYING);
        });
        player.setOnCompletionListener(mp -> {
            completed = true;
            notifyProgress();
            setState(SuperPlayerDef.PlayerState.END);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        player.setOnErrorListener((mp, what, extra) -> {
            fail(what, "media error " + what + "/" + extra);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(SuperPlayerDef.PlayerState.LOADING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mp.isPlaying()) {
                setState(SuperPlayerDef.PlayerState.PLAYING);
            }
            return false;
        });
        setState(SuperPlayerDef.PlayerState.LOADING);
        try {
            if (display != null) {
                player.setDisplay(display);
            }
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            fail(ERROR_OPEN, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void play(int appId, String fileId) {
        play(appId, fileId, null);
    }

    @Override
    public void play(int appId, String fileId, String psign) {
        release();
        fail(ERROR_OPEN, "no play-info service for file " + fileId);
    }

    @Override
    public void play(int appId, List<MediaModel.PlayItem> mediaList, int startIndex) {
        if (mediaList == null || startIndex < 0 || startIndex >= mediaList.size()) {
            fail(ERROR_OPEN, "no item " + startIndex);
            return;
        }
        MediaModel.PlayItem item = mediaList.get(startIndex);
        if (item.url != null && !item.url.isEmpty()) {
            play(item.url);
        } else {
            play(appId, item.fileId);
        }
    }

    @Override
    public void reStart() {
        if (prepared) {
            completed = false;
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            setState(SuperPlayerDef.PlayerState.PLAYING);
        } else if (url != null) {
            play(url);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(SuperPlayerDef.PlayerState.PAUSE);
        }
    }

    @Override
    public void pauseVod() {
        pause();
    }

    @Override
    public void resume() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            setState(SuperPlayerDef.PlayerState.PLAYING);
        }
    }

    @Override
    public void setRate(float rate) {
        this.rate = rate;
        if (prepared) {
            applyRate();
        }
    }

    private void applyRate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean wasPlaying = mediaPlayer.isPlaying();
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            mediaPlayer.setPlaybackParams(params.setSpeed(rate));
            if (!wasPlaying) {
                // setPlaybackParams starts a paused player; keep it paused.
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void stop(boolean needNotify) {
        boolean wasActive = mediaPlayer != null;
        release();
        if (needNotify && wasActive) {
            setState(SuperPlayerDef.PlayerState.END);
        } else {
            state = SuperPlayerDef.PlayerState.END;
        }
    }

    @Override
    public void destroy() {
        release();
        state = SuperPlayerDef.PlayerState.END;
        statusCallbacks.clear();
        progressCallbacks.clear();
        observer = null;
    }

    /** pos in seconds. */
    @Override
    public void seek(int pos) {
        seekTo(pos * 1000L);
    }

    /** Moves to position (milliseconds). */
    public void seekTo(long position) {
        if (prepared) {
            completed = false;
            mediaPlayer.seekTo((int) Math.max(0, position));
            notifyProgress();
        }
    }

    /** A single stream: no other bit rates to pick. */
    @Override
    public ArrayList<TXBitrateItem> getSupportedBitrate() {
        return new ArrayList<>();
    }

    @Override
    public int getBitrateIndex() {
        return 0;
    }

    /** A single stream has only index 0. */
    @Override
    public void setBitrate(int index) {
    }

    /** How far the stream is loaded, in milliseconds. */
    @Override
    public int getBufferDuration() {
        return (int) (getDuration() * bufferPercent / 100);
    }

    @Override
    public void addOnStatusCallback(StatusChangeCallback callback) {
        if (callback != null && !statusCallbacks.contains(callback)) {
            statusCallbacks.add(callback);
        }
    }

    /** Stops telling callback of state changes. */
    public void removeOnStatusCallback(StatusChangeCallback callback) {
        statusCallbacks.remove(callback);
    }

    @Override
    public void addPlayProgressCallback(PlayProgressCallback callback) {
        if (callback != null && !progressCallbacks.contains(callback)) {
            progressCallbacks.add(callback);
        }
    }

    @Override
    public void removePlayProgressCallback(PlayProgressCallback callback) {
        progressCallbacks.remove(callback);
    }

    @Override
    public void setObserver(SuperPlayerObserver listener) {
        observer = listener;
    }

    private void fail(int code, String message) {
        release();
        if (observer != null) {
            observer.onError(code, message);
        }
        setState(SuperPlayerDef.PlayerState.END);
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        prepared = false;
        completed = false;
        bufferPercent = 0;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(SuperPlayerDef.PlayerState newState) {
        state = newState;
        if (observer != null) {
            switch (newState) {
                case PLAYING:
                    observer.onPlayBegin();
                    break;
                case PAUSE:
                    observer.onPlayPause();
                    break;
                case LOADING:
                    observer.onPlayLoading();
                    break;
                default:
                    observer.onPlayStop();
                    break;
            }
        }
        for (StatusChangeCallback callback : statusCallbacks) {
            callback.onStatusChange(newState);
        }
        handler.removeCallbacks(progressTask);
        if (newState == SuperPlayerDef.PlayerState.PLAYING) {
            handler.post(progressTask);
        }
    }

    private void notifyProgress() {
        long position = getCurrentPosition();
        long duration = getDuration();
        if (observer != null) {
            observer.onPlayProgress(position, duration);
        }
        for (PlayProgressCallback callback : progressCallbacks) {
            callback.onPlayProgress(position, duration);
        }
    }
}
