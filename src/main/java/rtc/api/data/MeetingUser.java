package rtc.api.data;

import java.util.List;

/** The guests of a room (liveMember guest list): its members, as the server lists them. */
public class MeetingUser {
    public List<MeetingMember> members;
}
