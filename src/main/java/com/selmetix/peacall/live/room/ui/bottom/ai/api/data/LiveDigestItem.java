package com.selmetix.peacall.live.room.ui.bottom.ai.api.data;

import com.selmetix.peacall.network.IData;

/**
 * One entry of a live's AI digest (a chapter or a key point): its title, its text, and the part of
 * the recording it covers, as "time" and "timeEnd" texts and, once worked out, as seconds.
 */
public class LiveDigestItem implements IData {
    public String subTitle;
    public String text;
    public String time;
    public String timeEnd;
    public int timeStartSecond;
    public int timeEndSecond;
}
