package bw;

import com.selmetix.eagle.useraction.SkyUserAction;
import com.selmetix.eagle.useraction.UserActionTracker;

/** UserActionTracker under the name the overseas bond quote page reports its user actions by. */
public final class UserActionLog {
    private UserActionLog() {
    }

    public static void track(String eventId, SkyUserAction.ParamItem... items) {
        UserActionTracker.track(eventId, items);
    }
}
