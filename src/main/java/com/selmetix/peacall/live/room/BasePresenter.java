/*
 * Base for presenters that keep the LiveRoomViewModel they update.
 */
package com.selmetix.peacall.live.room;

public abstract class BasePresenter {

    public LiveRoomViewModel view;

    public BasePresenter(LiveRoomViewModel view) {
        this.view = view;
    }
}
