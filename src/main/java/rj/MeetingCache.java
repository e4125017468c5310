package rj;

import com.selmetix.lib.active.meeting.api.data.MeetingBasicInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The basic information of meetings already asked for, by meeting id. The live home's start
 * refreshes it (forgets what it holds), so meetings are asked for again.
 */
public final class MeetingCache {
    private static final MeetingCache INSTANCE = new MeetingCache();

    private final Map<Integer, MeetingBasicInfo> meetings = new ConcurrentHashMap<>();

    private MeetingCache() {
    }

    public static MeetingCache getInstance() {
        return INSTANCE;
    }

    public void put(MeetingBasicInfo info) {
        meetings.put(info.meetingId, info);
    }

    public MeetingBasicInfo get(int meetingId) {
        return meetings.get(meetingId);
    }

    public void refresh() {
        meetings.clear();
    }
}
