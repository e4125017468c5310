package com.selmetix.peacall.live.detail.ui;

import com.selmetix.lib.player.superplayer.model.SuperPlayer;
import com.selmetix.peacall.live.room.api.data.LiveModelEnum;
import com.selmetix.peacall.live.room.api.data.LiveRoomInfo;
import com.selmetix.peacall.live.room.api.data.LiveStatus;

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

    /**
     * Whether the ended stream loads again by itself: a fake live that has not ended plays its
     * stream on, so the player keeps its controls hidden for it.
     */
    default boolean needReload() {
        LiveRoomInfo info = getRoomInfo();
        LiveStatus status = getLiveStatus();
        return info != null && info.getLiveMeta() != null && info.getLiveMeta().getLiveInfo() != null
                && info.getLiveMeta().getLiveInfo().getLiveModel() == LiveModelEnum.MODEL_FAKE.getType()
                && (status == null || !status.isEnded());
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
