package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * The document the speaker shows now and the page it is on.
 */
public class LiveCurrentFile implements IData {
    public int fileId;
    public int pageIndex;
    /** The user who shares the document. */
    public int sharerUserId;
}
