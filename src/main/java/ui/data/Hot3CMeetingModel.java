package ui.data;

import java.io.Serializable;

/**
 * One meeting of the home page's hot 3C meetings block, as the meeting list request reads it from
 * the server's JSON (title already picked by language). Kept in the cache as JSON, so the fields
 * are public.
 */
public class Hot3CMeetingModel implements Serializable {
    public int id;
    public String title;
    public String startTime;
    public String endTime;
    /** The server's meeting state, shown as given. */
    public String meetingStatus;
    public String broadcastType;
    public int signupCount;
    public int signinCount;
    public int replayCount;
}
