package com.selmetix.peacall.live.detail.ui;

import com.selmetix.lib.player.superplayer.model.SuperPlayer;

import app.live.media.LiveRoomHost;
import app.live.media.MeetingControlView;

/**
 * The room's page as its players see it (the room's handle): the room, the replay's progress, and
 * what a player asks of the page.
 */
public interface DetailUiController extends LiveRoomHost, SuperPlayer.PlayProgressCallback {

    @Override
    default void onPlayProgress(long progress, long duration) {
        LiveRoomHost.super.onPlayProgress(progress, duration);
    }

    /** Plays the replay again. */
    default void replayVod() {
        replay();
    }

    /** The replay played to its end. */
    default void onPlayFinished() {
        notifyChildrenEnded();
    }

    default void setVodDuration(long duration) {
        setDuration(duration);
    }

    /** Sends a chat message of the type ("MSG") to the room. */
    default void sendMessage(String text, String type) {
        if (getCase("IChatCase") instanceof MeetingControlView) {
            ((MeetingControlView) getCase("IChatCase")).showToast(text, type);
        }
    }
}
