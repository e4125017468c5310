package com.selmetix.voice.playback.imp;

import android.content.Context;

import player.PlaybackState;
import player.SpeechPlayer;
import voice.ChatSendSource;

/**
 * The text engine that the text players share: speaks one player's text at a time with the
 * device's text-to-speech engine (voice.ChatSendSource) and tells that player how it goes. A new
 * text, from any player, replaces the one being spoken. Text-to-speech cannot hold its place, so
 * a pause stops the text and resume speaks it again from its start.
 */
public class PlaybackEngine {
    private final ChatSendSource source;
    private final PlaybackState state = new PlaybackState();
    private SpeechPlayer current;
    private String currentText;
    private boolean speaking;

    public PlaybackEngine(Context context) {
        source = new ChatSendSource(context, null);
    }

    public void speak(SpeechPlayer player, String text) {
        current = player;
        currentText = text;
        speaking = true;
        state.setStatus(PlaybackState.STATUS_PLAYING);
        source.speak(text, player);
    }

    public void pause(SpeechPlayer player) {
        if (player == current && speaking) {
            speaking = false;
            source.stop();
            player.onSpeakPaused();
        }
    }

    public void resume(SpeechPlayer player) {
        if (player == current && !speaking && currentText != null) {
            speaking = true;
            source.speak(currentText, player);
            player.onSpeakResumed();
        }
    }

    public void stop(SpeechPlayer player) {
        if (player == current) {
            speaking = false;
            currentText = null;
            state.setStatus(PlaybackState.STATUS_ENDED);
            source.stop();
        }
    }

    /** The player is let go: it is no longer spoken for. */
    public void detach(SpeechPlayer player) {
        if (player == current) {
            stop(player);
            current = null;
        }
    }

    /** The rate of the texts spoken from now on (1 the normal rate). */
    public void setPlayRate(float playRate) {
        source.getParams().setSpeed(Math.round(playRate * 100));
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public PlaybackState getState() {
        return state;
    }
}
