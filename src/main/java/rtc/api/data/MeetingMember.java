package rtc.api.data;

/**
 * A member of a meeting or live room whose video can be shown.
 */
public class MeetingMember {
}
