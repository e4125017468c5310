package com.selmetix.peacall.live.room.api.data;

/**
 * Base of the live detail page's handle (CommonLiveHandle); it gives the handle no members of its
 * own.
 */
public class AutoDisposer {
}
