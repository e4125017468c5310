package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

/**
 * One page of a converted document (a slide): its picture's object id on the file server.
 */
public class LiveFilePage implements IData {
    public int pageIndex;
    public String objectId;
}
