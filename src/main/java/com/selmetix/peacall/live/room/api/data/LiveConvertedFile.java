package com.selmetix.peacall.live.room.api.data;

import com.selmetix.peacall.network.IData;

import java.util.ArrayList;
import java.util.List;

/**
 * A document of a live room that the server has converted into pages (slides) to show.
 */
public class LiveConvertedFile implements IData {
    public int fileId;
    public String fileName;
    /** The document's type (as its file extension tells it). */
    public int type;
    public List<LiveFilePage> convertedFiles = new ArrayList<>();
}
