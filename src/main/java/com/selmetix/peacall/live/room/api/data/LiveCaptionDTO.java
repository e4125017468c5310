package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * One caption (subtitle) source of a live's recording, as the room offers it to be shown.
 */
public class LiveCaptionDTO implements IData {
}
