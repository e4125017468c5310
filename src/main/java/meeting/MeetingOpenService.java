package meeting;

/**
 * The meeting module's answer to the W3C SDK's "meetingOpen" query (app.w3c.InnerJumpFunction):
 * whether meetings are open to the user, as the text the SDK reads. Found through ComponentFactory;
 * with none registered the query has no answer.
 */
public interface MeetingOpenService {
    String getOpenValue();
}
