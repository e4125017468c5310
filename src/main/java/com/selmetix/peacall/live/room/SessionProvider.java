/*
 * Gives access to the current LiveRoomHost session.
 */
package com.selmetix.peacall.live.room;

import app.live.media.LiveRoomHost;

public interface SessionProvider {

    LiveRoomHost getSession();
}
