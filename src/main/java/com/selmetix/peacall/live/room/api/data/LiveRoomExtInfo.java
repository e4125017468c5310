package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * The live room's extra information, beside its room info, as the room's handle keeps it.
 */
public class LiveRoomExtInfo implements IData {
}
