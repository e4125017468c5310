package com.selmetix.voice.playback.imp;

import android.media.MediaPlayer;
import android.os.Build;

import com.iflytek.cloud.SpeechError;

import player.PlaybackState;
import player.SpeechPlayer;

/**
 * The audio player that the url players share: plays one player's audio address at a time with
 * Android's MediaPlayer and tells that player how it goes. A new address, from any player,
 * replaces the one playing.
 */
public class PlaybackController {
    private final PlaybackState state = new PlaybackState();
    private MediaPlayer mediaPlayer;
    private SpeechPlayer current;
    private float playRate = 1f;

    public void play(final SpeechPlayer player, String url) {
        releasePlayer();
        current = player;
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            applyPlayRate();
            p.start();
            state.setStatus(PlaybackState.STATUS_PLAYING);
            state.setDuration(p.getDuration() / 1000);
            player.onSpeakBegin();
        });
        mp.setOnCompletionListener(p -> {
            state.setStatus(PlaybackState.STATUS_ENDED);
            state.setProgress(100);
            player.onSpeakProgress(100, 0, 0);
            player.onCompleted(null);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            state.setStatus(PlaybackState.STATUS_ENDED);
            player.onCompleted(new SpeechError(what, "audio playback failed (" + extra + ")"));
            return true;
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            state.setStatus(PlaybackState.STATUS_ENDED);
            player.onCompleted(new SpeechError(-1, e.getMessage()));
        }
    }

    public void pause(SpeechPlayer player) {
        if (player == current && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            player.onSpeakPaused();
        }
    }

    public void resume(SpeechPlayer player) {
        if (player == current && mediaPlayer != null && !mediaPlayer.isPlaying()
                && state.getStatus() == PlaybackState.STATUS_PLAYING) {
            mediaPlayer.start();
            player.onSpeakResumed();
        }
    }

    public void stop(SpeechPlayer player) {
        if (player == current && mediaPlayer != null) {
            releasePlayer();
            state.setStatus(PlaybackState.STATUS_ENDED);
            player.onStopped(null);
        }
    }

    /** The player is let go: its audio stops without telling it. */
    public void remove(SpeechPlayer player) {
        if (player == current) {
            releasePlayer();
            current = null;
        }
    }

    /** Goes to a progress in percent of the audio playing. */
    public void seekTo(int progress) {
        if (mediaPlayer != null && state.getStatus() == PlaybackState.STATUS_PLAYING) {
            mediaPlayer.seekTo(mediaPlayer.getDuration() * progress / 100);
            state.setProgress(progress);
        }
    }

    public void setPlayRate(float playRate) {
        this.playRate = playRate;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            applyPlayRate();
        }
    }

    private void applyPlayRate() {
        // Android 6 and later can change the speed of audio playing; earlier ones play at 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playRate));
        }
    }

    public boolean isSpeaking() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public PlaybackState getState() {
        return state;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
